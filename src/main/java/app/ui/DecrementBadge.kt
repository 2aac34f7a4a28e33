/*
 * Draws a fixed-size badge with a minus sign that lowers a shared count by one when tapped, using
 * CounterStepAction with kind 0. The badge counts as enabled only while the count is above 1. At 1
 * it is drawn at quarter opacity, and a tap still plays the click sound but leaves the count
 * unchanged.
 */
package app.ui

import app.theme.AppColors
import app.theme.AppShapes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.AppText

class DecrementBadge(
    private val countFlow: MutableState<Int>,
    private val width: Float,
    private val height: Float,
) : BoxContentFunction {
    @Composable
    override fun invoke(scope: BoxScope) {
        val enabled = countFlow.value > 1
        val sized = Modifier.width(width.dp).height(height.dp)
        // Dimmed while the count cannot go lower.
        val boxModifier = (if (!enabled) sized.alpha(0.25f) else sized)
            .clip(AppShapes.badge)
            .background(AppColors.badgeBackground)
        // Keyed on enabled, so a fresh action carrying the new flag is built when the count
        // crosses the threshold: at count 2 the action is enabled, a tap sets 1, and the next
        // composition builds a disabled one.
        val onClick = remember(enabled, countFlow) { CounterStepAction(enabled, countFlow, 0) }
        Box(boxModifier.clickable(onClick = onClick)) {
            val textModifier = Modifier.wrapContentSize().align(Alignment.Center).offset(y = (-7.25).dp)
            val fontSize = 20.sp
            // 20sp scaled by 1.5 gives a 30sp minus sign.
            Text("-", textModifier, fontSize = fontSize * 1.5f, style = AppText.itemNameStyle())
        }
    }
}
