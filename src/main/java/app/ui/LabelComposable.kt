/*
 * Holds a label's text, modifier, color and click handler, and renders them as the app's action
 * button whenever it is invoked during composition.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class LabelComposable(
    val text: String,
    val modifier: Modifier,
    val color: Long,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val flags: Int
) {

    // Recomposes the label with the captured arguments
    @Composable
    operator fun invoke() {
        app.ui.components.AppButtons.ActionButton(text, modifier, color, onClick)
    }
}
