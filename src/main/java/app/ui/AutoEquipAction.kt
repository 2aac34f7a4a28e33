/*
 * Returns a click handler that, when equipping is allowed, nothing is in progress and an item is
 * given, adds a copy of that item and charges its cost in credits; otherwise, at progress 0.9 or
 * more, it sets the UI page to 0.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.checks.DebugFlags
import app.game.GameState
import app.game.InventoryItem
import app.shop.CurrencyType

private fun autoEquipAction(
    canEquip: Boolean,
    item: InventoryItem?,
    cost: Int,
    progress: State<Float>,
    isProcessing: MutableState<Boolean>,
): () -> Unit = {
    if (canEquip && !isProcessing.value && item != null) {
        isProcessing.value = true
        val instanceId = item.localUid
        // -2 marks an item that has not been given its own id yet
        val uid = if (instanceId == -2L) DebugFlags.nextItemId++ else instanceId

        GameState.addItem(InventoryItem.copy(item, uid, 0, 0, 13), true)
        GameState.addCurrency(CurrencyType.CREDITS, -cost, true)
    } else if (progress.value >= 0.9f) {
        UiFlags.page.value = 0
    }
}
