/*
 * Stacks a shadow box and a content box in one Box. matchParentSize children do not take part in
 * measuring, so the outer size comes from the content alone.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Style

/**
 * A box with the app's drop shadow: a dark copy of the shape offset 3 dp down-right under the
 * content. color 0 (unspecified) draws the shadow half-black.
 */
@Composable
fun BoxWithAppShadow(modifier: Modifier = Modifier, color: Long = 0L, content: @Composable BoxScope.() -> Unit) {
    // A non-zero color goes through Color(Long), which reads its low 32 bits as ARGB; for example,
    // 0xFF000000 is opaque black.
    val shadow = if (color == 0L) Color.Black.copy(alpha = 0.5f) else Color(color)
    Box(modifier) {
        Box(Modifier.matchParentSize().padding(start = 3.dp, top = 3.dp).background(shadow, Style.panelShape))
        // End and bottom padding leave a 3 dp strip where the shifted shadow shows.
        Box(Modifier.padding(end = 3.dp, bottom = 3.dp), content = content)
    }
}
