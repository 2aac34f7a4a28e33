/*
 * Wraps border, background and drawWithCache for Java callers that pass colours as Long. Each Long
 * goes through toULong into the Color value class. It must therefore hold a packed Compose Color,
 * such as dangerColor() returns, not a plain ARGB number.
 */
@file:JvmName("AppBorderModifiers")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

// Java-callable forms (colours as packed Color values) of the Compose calls AppBorders makes.

fun borderElement(width: Float, color: Long, shape: Shape): Modifier =
    Modifier.border(width.dp, SolidColor(Color(color.toULong())), shape)

fun dangerColor(): Long = dangerColor.value.toLong()

fun background(modifier: Modifier, color: Long, shape: Shape): Modifier =
    modifier.background(Color(color.toULong()), shape)

/**
 * The ShadowDrawer is made once per call. It runs each time drawWithCache rebuilds its cache,
 * which happens on a size change or a change in state it read.
 */
fun drawWithShadow(modifier: Modifier, color: Long, shadowColor: Long, kind: Int): Modifier {
    val drawer = ShadowDrawer(Color(color.toULong()), Color(shadowColor.toULong()), kind)
    return modifier.drawWithCache { drawer(this) as DrawResult }
}
