/*
 * Exposes ColorFilter.tint and a few named Compose colours to Java as plain longs, reached through
 * the Companion fields. The long carries the same 64 bits as Color's packed ULong, so a
 * NamedColors value can be passed straight to Tints.tint.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

// Compose's ColorFilter.tint and named colours take and give the value class Color, whose JVM
// names Java cannot call; Java calls these as ColorFilters.Companion.tint(Colors.Companion.White).

object ColorFilters {
    @JvmField
    val Companion = Tints
}

object Tints {
    /** ColorFilter.tint of a packed Compose colour (the long Java sees for a Color). */
    @JvmStatic
    fun tint(color: Long): ColorFilter = ColorFilter.tint(Color(color.toULong()))
}

object Colors {
    @JvmField
    val Companion = NamedColors
}

object NamedColors {
    @JvmField val White: Long = Color.White.value.toLong()
    @JvmField val Red: Long = Color.Red.value.toLong()
    @JvmField val Green: Long = Color.Green.value.toLong()
    @JvmField val Yellow: Long = Color.Yellow.value.toLong()
    @JvmField val DarkGray: Long = Color.DarkGray.value.toLong()
}
