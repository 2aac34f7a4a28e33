package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.offset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Draws a "+" badge that turns dim once the click count reaches the threshold, unless locked.
 */
class PlusBadgeContent(
    val clickState: MutableState<Int>,
    val threshold: Int,
    val locked: Boolean,
    val horizontalPadding: Float,
    val verticalPadding: Float
) {

    @Composable
    operator fun invoke(scope: BoxScope) {
        // Dimmed once the threshold is reached, unless locked
        val enabled = !(clickState.value >= threshold && !locked)
        val base = androidx.compose.foundation.layout.c_2.c(
            androidx.compose.foundation.layout.c_2.f(Modifier, horizontalPadding),
            verticalPadding
        )
        val content = androidx.compose.ui.draw.a_2.b(
            if (enabled) base else base.alpha(0.25f),
            PlusBadgeDefaults.decoration
        ).background(AppColors.badgeBackground, RectangleShape)
        // Keyed on enabled, so the handler is rebuilt when the badge flips between enabled and
        // dimmed.
        val onClick = remember(enabled, clickState) { PlusBadgeClick(enabled, clickState, 2) }
        Box(modifier = content.clickable(onClick = onClick)) {
            // Font is 20 sp × 1.5 = 30 sp, raised by 7.25 dp.
            Text(
                text = "+",
                modifier = androidx.compose.foundation.layout.c_2.i(Modifier)
                    .align(r0.a_2.o)
                    .offset(y = (-7.25).dp),
                fontSize = 20.sp * 1.5f,
                style = com.google.android.gms.internal.play_billing.y2_2.D0()
            )
        }
    }
}
