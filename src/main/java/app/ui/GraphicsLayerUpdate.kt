/*
 * Graphics layer block driven by a progress value. Kind 0 scales the layer uniformly by it, and
 * any other kind slides the layer down by the unshown fraction of its height.
 */
package app.ui

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerUpdate(
    private val progress: State<Float>,
    private val kind: Int,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        when (kind) {
            0 -> {
                val floatValue = progress.value
                scope.scaleX = floatValue
                scope.scaleY = floatValue
            }
            else -> {
                val floatValue = progress.value
                // For example, height 200 with progress 0.25 gives translationY 150.
                scope.translationY = scope.size.height * (1f - floatValue)
            }
        }
    }
}
