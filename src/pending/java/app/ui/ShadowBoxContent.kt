package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.play_billing.y2_2

class ShadowBoxContent(
    private val modifier: Modifier,
    private val color: Long,
    private val content: BoxContentFunction,
    private val index: Int,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, recomposeFlags: Int) {
        // Sets the lowest bit of index and passes that as the changed flags, together with the
        // stored flags.
        val changedFlags = updateChangedFlags(index or 1)
        y2_2.l(modifier, color, content, composer, changedFlags, flags)
    }
}
