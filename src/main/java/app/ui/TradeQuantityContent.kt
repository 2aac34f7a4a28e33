/*
 * Composes one of a trade's two quantity parts, chosen by kind, using the state, direction and
 * item it was built with.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.game.InventoryItem

class TradeQuantityContent(
    private val scope: ColumnScope,
    private val state: MutableState<Int>,
    private val isSell: Boolean,
    private val item: InventoryItem?,
    private val changed: Int,
    private val kind: Int,
) {

    @Composable
    private fun composeItem() {
        // Kind 0 composes through tradeQuantitySelector and any other kind through
        // tradeQuantitySection, with the same arguments.
        if (kind == 0) {
            tradeQuantitySelector(scope, state, isSell, item)
        } else {
            tradeQuantitySection(scope, state, isSell, item)
        }
    }

    /**
     * Calling the instance composes its part, so it must be called from inside a composition.
     */
    @Composable
    operator fun invoke() {
        composeItem()
    }
}
