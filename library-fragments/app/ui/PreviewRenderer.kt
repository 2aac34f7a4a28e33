/*
 * Composable that dispatches on kind to one of four drawing functions, each given the same
 * MutableState<Int>; any kind other than 1 to 3 draws the quantity dialog.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class PreviewRenderer(
    private val state: MutableState<Int>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            1 -> drawCounterBadge(state)
            2 -> drawTierPanel(state)
            3 -> drawQuantityPicker(state)
            else -> drawQuantityDialog(state)
        }
    }
}
