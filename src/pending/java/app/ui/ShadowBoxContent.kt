package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class ShadowBoxContent(
    private val modifier: Modifier,
    private val color: Long,
    private val content: @Composable BoxScope.() -> Unit,
    private val index: Int,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, recomposeFlags: Int) {
        // Sets the lowest bit of index and passes that as the changed flags, together with the
        // stored flags.
        val changedFlags = updateChangedFlags(index or 1)
        BoxWithAppShadow(modifier, color, content, composer, changedFlags, flags)
    }
}
