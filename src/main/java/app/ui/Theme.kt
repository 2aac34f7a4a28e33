package app.ui

import androidx.compose.ui.text.TextStyle

/** The text style SetThemeStyleCoroutine hands on (its only writer; no reader is left in the first commit). */
object Theme {
    @JvmField var current: TextStyle? = null
}
