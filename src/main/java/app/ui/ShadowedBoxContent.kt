/*
 * Draws a clickable box that fills its parent. The box has a background color, a border of width
 * baseSpacing, and a "[ ]" marker in the bottom-end corner. The constructor fixes all four
 * settings, and render only reads them.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.theme.AppShape
import app.theme.baseSpacing

class ShadowedBoxContent(private val backgroundColor: Color,
						 private val onClick: () -> Unit,
						 private val borderColor: Color,
						 private val contentAlpha: Float) {
	@Composable
	@Suppress("UNUSED_PARAMETER", "UNUSED")
	fun render(scope: BoxScope) {
		// The background and border use the same AppShape.Default shape. The click wrapper is
		// remembered with onClick as its key, so it is rebuilt only when a different callback is
		// passed.
		Box(
			modifier = Modifier
				.fillMaxWidth(1.0f)
				.fillMaxHeight()
				.background(backgroundColor, AppShape.Default)
				.clickable(onClick = remember(onClick) { { onClick() } })
				.border(width = baseSpacing, brush = SolidColor(borderColor), shape = AppShape.Default)) {
			// contentAlpha fades only this marker, not the background or the border.
			Text("[ ]", modifier = Modifier.align(Alignment.BottomEnd).alpha(contentAlpha))
		}
	}
}
