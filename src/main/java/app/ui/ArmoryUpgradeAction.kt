package app.ui

import app.game.GameState
import app.shop.Price
import ui.UpgradeTarget

class ArmoryUpgradeAction(
    val enabled: Boolean,
    val upgrade: UpgradeTarget,
    val targetLevel: Int,
    val price: Price
) : () -> Unit {
    override fun invoke() {
        // A disabled action does nothing. Nothing is spent or updated.
        if (!enabled) return
        // Spends first, then applies the item, then closes the upgrade dialog (and clears its pick, as its OK does).
        GameState.spend(price)
        GameState.updateItem(upgrade.item, targetLevel)
        DialogState.removeDialog(DialogKind.ARMORY_WORKSHOP_UPGRADE)
        DialogState.pendingTarget.value = null
    }
}
