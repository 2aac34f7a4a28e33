/*
 * Holds an item, a UI state and flags, and when composed hands them to one of two button
 * composables picked by kind.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import app.factory.ButtonRowComposable
import app.factory.ItemButtonsComposable
import app.game.InventoryItem

class ContentWrapper (
    val item: InventoryItem,
    val receiver: State<GameUiState>,
    val flg: Int,
    val kind: Int
) {
    @Composable
    fun Content(cmps: Composer?, n: Int) {
        // flg with bit 0 set goes through updateChangedFlags, and the result is passed on as the
        // callee's flags.
        val v1 = updateChangedFlags(flg or 1)
        // kind 0 picks ButtonRowComposable; every other value picks ItemButtonsComposable.
        when (kind) {
            0 -> ButtonRowComposable(
                item,

                receiver,

                cmps, v1 )
            else -> ItemButtonsComposable(
                item,

                receiver,

                cmps, v1 )
        }
    }
}
