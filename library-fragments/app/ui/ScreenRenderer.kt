/*
 * Composable that dispatches on kind to one argument-free drawing function; kinds 0 to 9 each pick
 * a distinct function, and any other value, including a negative one, draws the background.
 */
package app.ui

import androidx.compose.runtime.Composable

internal class ScreenRenderer(
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> drawHud()
            1 -> drawMenuButton()
            2 -> drawQuestButton()
            3 -> drawTierCounter()
            4 -> drawTierGrid()
            5 -> drawStatusBar()
            6 -> drawToolbar()
            7 -> drawStorePanel()
            8 -> drawOverlay()
            9 -> drawPopupLayer()
            else -> drawBackground()
        }
    }
}
