/*
 * Runs the trader's single purchase button and holds the trader's shared offer state. A BuyAction
 * takes affordability as a snapshot when it is built. Its first accepted press charges CREDITS,
 * grants the reward, opens the bag and starts the restock timer; any later press only closes the
 * dialog. TraderCallbacks keeps the restock deadline as device uptime in a plain field, so it
 * starts again at 0 in a new process.
 */
package app.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import app.checks.DebugFlags
import app.game.GameState
import app.game.InventoryItem
import app.shop.BaseAmount
import app.shop.CurrencyType
import app.shop.Price
import app.shop.PriceItem

/**
 * The hermit trader's "Buy and open": pays cost gold (credits), opens the bag (bagProgress to 1,
 * so the reward shows through it), grants the reward and marks the deal done. Once done, the
 * button ("Done") closes the dialog. Without enough money ("Not enough money") it closes it too.
 */
class BuyAction(
    private val cost: Int,
    private val isDone: MutableState<Boolean>,
    private val bagProgress: MutableState<Float>,
    private val reward: InventoryItem?,
    private val canAfford: Boolean,
) : () -> Unit {
    override fun invoke() {
        if (isDone.value) {
            TraderCallbacks.dismiss()
            return
        }
        // Refused, the button closes the dialog, as the trader's OK does.
        if (!canAfford) {
            TraderCallbacks.dismiss()
            return
        }
        // Money is taken before the reward is added. canAfford is the value given at construction
        // and is not checked again here.
        GameState.spend(Price(PriceItem(BaseAmount(CurrencyType.CREDITS), cost)))
        if (reward != null) GameState.addItem(reward, true)
        bagProgress.value = 1f
        isDone.value = true
        // Example: a purchase at uptime 1,000,000 ms sets restockAt to 1,300,000, and hasGift
        // stays false until then.
        TraderCallbacks.restockAt = SystemClock.elapsedRealtime() + TraderCallbacks.RESTOCK_MS
    }
}

/**
 * The hermit trader's dialog (kind D in the dialog queue) and its offer. The offer's data is lost;
 * chosen: 50 gold (the example price HermitTraderContent's comment names) for one random equipment
 * item of the chest list (OpenChestAction), restocked 5 minutes after a purchase.
 */
object TraderCallbacks {
    const val COST = 50
    const val RESTOCK_MS = 5 * 60 * 1000L
    private val rewardIds = intArrayOf(0x2, 0x9, 0xA, 0xB, 0xC, 0xE, 0xF, 0x10, 0x11, 0x13, 0x14, 0x15, 0x16, 0x17, 0x18, 0x19, 0x1A, 0x1B, 0x1C, 0x1D, 0x1E, 0x1F, 0x20, 0x22)

    /** Until this uptime the trader has nothing ("Come back to me later"). */
    @JvmField
    var restockAt = 0L

    /**
     * True from the start, since restockAt begins at 0 and uptime is never negative.
     */
    fun hasGift(): Boolean = SystemClock.elapsedRealtime() >= restockAt

    /**
     * Picks one entry of rewardIds at random and takes the shared item counter's current value
     * before incrementing it, so each roll gets a new item id.
     */
    fun rollReward(): InventoryItem = InventoryItem(rewardIds.random(), DebugFlags.nextItemId++, 0, 12, 0)

    /** OK: closes the trader's dialog. */
    @JvmField
    val dismiss: () -> Unit = { DialogState.removeDialog(DialogKind.D) }
}
