@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Re-runs the label with the arguments captured here.
 */
class LabelComposable(
    val text: String,
    val modifier: Modifier,
    val color: Long,
    val onClick: () -> Unit,
    val changedFlags: Int,
    val flags: Int
) : (Composer, Int) -> Unit {

    // Recomposes the label with the captured arguments
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 is set on the saved changed flags; the incoming changed value is not used.
        app.ui.components.AppButtons.ActionButton(text, modifier, color, onClick, composer, updateChangedFlags(changedFlags or 1), flags)
    }
}
