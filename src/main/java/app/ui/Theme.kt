/*
 * Holds one shared, nullable text style, which starts as null.
 */
package app.ui

import androidx.compose.ui.text.TextStyle

/** The text style SetThemeStyleCoroutine hands on (its only writer; nothing reads it). */
object Theme {
    @JvmField var current: TextStyle? = null
}
