package app.ui

import androidx.compose.runtime.Composable
import app.ui.render.LayoutState

class BuildMenuContent(
    val layoutState: LayoutState,
    val weight: Float,
    val content: @Composable LayoutState.() -> Unit
) {

    /**
     * Fixes the row's inputs at construction, so call sites need only invoke().
     */
    @Composable
    operator fun invoke() {
        ButtonRowComposable.buttonRow(
            layoutState = layoutState,
            weight = weight,
            content = content
        )
    }
}
