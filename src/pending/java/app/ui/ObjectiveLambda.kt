package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import app.game.InventoryItem

class ObjectiveLambda(
    private val modifier: ColumnScope,
    private val state: MutableState<Int>,
    private val isSell: Boolean,
    private val item: InventoryItem?,
    private val changed: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    private fun composeItem(it: Composer, changed: Int) {
        // Kind 0 composes through y2_2.n and any other kind through y2_2.r, with the same
        // arguments.
        if (kind == 0) {
            // The flags captured at creation are reused here with bit 0 set.
            tradeQuantitySelector(modifier, state, isSell, item, it, updateChangedFlags(this.changed or 1))
        } else {
            tradeQuantitySection(modifier, state, isSell, item, it, updateChangedFlags(this.changed or 1))
        }
    }

    override fun invoke(p1: Composer, p2: Int) {
        composeItem(p1, p2)
    }
}
