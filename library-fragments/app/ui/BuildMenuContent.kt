/*
 * Bundles a row layout scope, a weight and row content so that invoking the object passes all
 * three to ButtonRowComposable.buttonRow.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope

class BuildMenuContent(
    val layoutState: RowScope,
    val weight: Float,
    val content: @Composable RowScope.() -> Unit
) {

    @Composable
    operator fun invoke() {
        ButtonRowComposable.buttonRow(
            layoutState = layoutState,
            weight = weight,
            content = content
        )
    }
}
