/*
 * Draws a fixed-size "More" or "Max" button inside a caller's BoxScope and fades it once a shared
 * count reaches a threshold. The count is read from a Compose State, so the visibility check runs
 * again whenever that value changes. Clicks go to a MoreClickAction built from the current
 * visibility, the state, the label flag and the threshold.
 */
package app.ui

import app.theme.ButtonText
import app.theme.ButtonColors
import app.theme.AppShapes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class MoreButtonContent(
    private val countState: State<Int>,
    private val threshold: Int,
    private val alwaysVisible: Boolean,
    private val widthDp: Float,
    private val heightDp: Float,
    private val showMax: Boolean,
) {

    @Composable
    fun render(scope: BoxScope) {
        scope.apply {

                    // The button counts as hidden only when count >= threshold and alwaysVisible
                    // is false. For example, with threshold 5, count 5 and alwaysVisible false,
                    // visible is false; a count of 4, or alwaysVisible set to true, gives true.
                    val visible = !(countState.value >= threshold && !alwaysVisible)
                    val label = if (showMax) "Max" else "More"
                    val sized = Modifier
                        .width(widthDp.dp)
                        .height(heightDp.dp)
                    Box(
                        // Faded while the threshold is reached and not always visible
                        modifier = (if (!visible) sized.alpha(0.25f) else sized)
                            .clip(AppShapes.Button)
                            .background(ButtonColors.Background, RectangleShape)
                            .clickable(
                                onClick = remember(visible, countState, showMax, threshold) {
                                    // A new handler is built only when one of the four remember
                                    // keys changes, so recompositions with equal keys reuse the
                                    // same handler.
                                    MoreClickAction(visible, countState, showMax, threshold)
                                }
                            )
                    ) {
                        // The font size works out to 15 sp (20 × 0.75).
                        Text(
                            text = label,
                            modifier = Modifier.wrapContentSize().align(Alignment.Center),
                            fontSize = 20.sp * 0.75f,
                            style = ButtonText.plainStyle
                        )
                    }
                

        }
    }

    /**
     * Lets callers write button(scope) in place of render(scope).
     */
    @Composable
    operator fun invoke(scope: BoxScope) {
        render(scope)
    }
}
