package app.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.game.InventoryItem
import ui.UpgradeTarget

/** The black frame around the upgrade badge's currency icon (chosen: 2 dp). */
val iconPadding: Dp = 2.dp

/**
 * A tap on the item card's upgrade badge: when the upgrade is available (the price held and the
 * player's level above the item's), it opens the upgrade dialog for this item (DialogState's
 * pendingTarget, which the dialog host shows as the armory upgrade screen); otherwise nothing.
 */
class UpgradeClickAction(
    private val item: InventoryItem,
    private val available: Boolean,
    @Suppress("unused") private val upgrade: Pair<*, *>,
) : () -> Unit {
    override fun invoke() {
        if (available) DialogState.pendingTarget.value = UpgradeTarget(item)
    }
}
