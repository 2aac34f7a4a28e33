/*
 * Callback that grants a reward chosen by kind. Kind 0 adds 10 credits, shows a popup and saves.
 * Kind 2 grants an item, shows its description as floating text and saves. Kind 1 and every other
 * value show an interstitial ad, passing a new ActionRunnable of kind 0 or 2 with the same scope
 * as the ad's callback.
 */
package app.ui

import app.ads2.UnityAdsHolder
import notify.FloatingText
import notify.Notifier
import app.game.GameState
import app.game.InventoryItem
import app.game.ItemInfo
import app.math.MathUtil
import app.shop.CurrencyType
import util.AppLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ActionRunnable(
    val scope: CoroutineScope,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                GameState.addCurrency(CurrencyType.CREDITS, 10, true)
                // The popup appears at a random offset from the player and shows the same amount
                // of 10 that was just added.
                weapons.AngleMath.popup(GameState.playerX + MathUtil.randomFloat(10f), GameState.playerY + MathUtil.randomFloat(5f), 10, CurrencyType.CREDITS, 2.5f, 16)
                // A failed save is only logged, and the credits already added stay in memory.
                // CancellationException is rethrown so that coroutine cancellation is not
                // swallowed.
                try { GameState.saveGame() } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    AppLogger.error("save", e)
                }
                scope.launch { CreditPopupCoroutine(10)(this) }
            }
            1 -> UnityAdsHolder.instance.interstitial.showAd(ActionRunnable(scope, 0), ButtonAction.ACTION_15)
            2 -> {
                // Each call builds a fresh item, so repeated calls grant it again.
                val item = InventoryItem(KEY_ITEM_ID, 0L, 0, 14, 0)
                GameState.addItem(item, true)
                Notifier.instance.emit(FloatingText().apply {
                    x = GameState.playerX + MathUtil.randomFloat(10f)
                    y = GameState.playerY + MathUtil.randomFloat(5f)
                    text = ItemInfo.getDescription(item)
                    color = 4294967295
                })
                try { GameState.saveGame() } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    AppLogger.error("save", e)
                }
                // The collector launched here (CollectFlowJob: MainLogger.state into EventSink) has lost its flows.
            }
            else -> UnityAdsHolder.instance.interstitial.showAd(ActionRunnable(scope, 2), ButtonAction.ACTION_16)
        }
    }
}
