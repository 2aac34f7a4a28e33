/*
 * Holds two click handlers as function objects. One steps a trade quantity kept in Compose state;
 * the other pays an upgrade through GameState and selects the raised item.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.audio.SoundEffect
import app.game.FeatureFlags
import app.game.GameState
import app.game.InventoryItem
import app.shop.BaseAmount
import app.shop.CurrencyType
import app.shop.Price
import app.shop.PriceItem
import app.sound.SoundRegistry

/**
 * The "More"/"Max" button of the trade quantity: "Max" sets the quantity to the threshold, "More" adds
 * a step of 10 (the step is lost; chosen as the next order above the +1 badge), never past the threshold.
 * The click sound always plays, as CounterStepAction's does.
 */
class MoreClickAction(
    private val enabled: Boolean,
    private val counter: State<Int>,
    private val showMax: Boolean,
    private val threshold: Int,
) : () -> Unit {
    override fun invoke() {
        if (FeatureFlags.soundEnabled.value) {
            SoundRegistry.soundManager?.play(SoundEffect.CLICK, 1f)
        }
        if (!enabled) return
        val state = counter as MutableState<Int>
        // With threshold 25, 7 becomes 17, and then 17 becomes 25 rather than 27. With showMax
        // set, any value jumps straight to 25.
        state.value = if (showMax) threshold else minOf(state.value + 10, threshold)
    }
}

/** The item card's upgrade badge: when the price is at hand, pays it and raises the item one level. */
class UpgradeClickAction(
    private val item: InventoryItem,
    private val enabled: Boolean,
    private val upgrade: Pair<*, *>,
) : () -> Unit {
    override fun invoke() {
        if (!enabled) return
        // The pair must hold a CurrencyType and an Int, or the casts throw. They become a one-item
        // Price, which is paid before the level rises.
        GameState.spend(Price(PriceItem(BaseAmount(upgrade.first as CurrencyType), upgrade.second as Int)))
        // The item updateItem returns becomes the selection, so the selection holds the raised
        // level rather than the old item.
        DialogState.selectedItem.value = GameState.updateItem(item, item.level + 1)
    }
}
