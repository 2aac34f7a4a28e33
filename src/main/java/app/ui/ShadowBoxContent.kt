package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ShadowBoxContent(
    private val modifier: Modifier,
    private val color: Long,
    private val content: @Composable BoxScope.() -> Unit,
    private val index: Int,
    private val flags: Int,
) {
    /** The restart lambda of BoxWithAppShadow, as a plain composable (index and flags were the Composer's change flags). */
    @Composable
    operator fun invoke() {
        BoxWithAppShadow(modifier, color, content)
    }
}
