/*
 * Draws a fixed-size "+" badge inside a box scope, and a click on it runs a counter step action
 * with step 2 on the shared quantity state. Once the quantity reaches the threshold and the badge
 * is not locked, the badge fades to 25% opacity and the step action gets enabled as false.
 */
package app.ui

import app.theme.AppColors
import app.theme.PlusBadgeDefaults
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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.itemNameStyle

class PlusBadgeContent(
    val quantityState: MutableState<Int>,
    val threshold: Int,
    val locked: Boolean,
    val widthDp: Float,
    val heightDp: Float
) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        // Dimmed once the threshold is reached, unless locked
        val enabled = !(quantityState.value >= threshold && !locked)
        val base = Modifier
            .width(widthDp.dp)
            .height(heightDp.dp)
        // Alpha comes before clip and background, so the fade also covers the badge background.
        val badgeModifier = (
            if (enabled) base else base.alpha(0.25f)
        ).clip(
            PlusBadgeDefaults.decoration
        ).background(AppColors.badgeBackground, RectangleShape)
        // Keyed on enabled and the state, so a new action is built only when the enabled flag
        // flips.
        val onClick = remember(enabled, quantityState) { CounterStepAction(enabled, quantityState, 2) }
        Box(modifier = badgeModifier.clickable(onClick = onClick)) {
            // The glyph is centered first and then shifted up by 7.25 dp.
            Text(
                text = "+",
                modifier = Modifier.wrapContentSize()
                    .align(Alignment.Center)
                    .offset(y = (-7.25).dp),
                fontSize = 20.sp * 1.5f,
                style = itemNameStyle()
            )
        }
    }
}
