/*
 * Receives consumption results from a flow and turns each consumed product id into in-game
 * rewards. A payload that is not a failure is read as a String id. The four known pack ids grant
 * fixed currency amounts or keys, and any other id grants nothing. After every such payload it
 * resumes the game clock, hides the info and promo dialogs and saves the game, in that order.
 */
package app.ads2;

import app.game.GameState;
import app.game.InventoryItem;
import app.game.SingletonMatcher;
import app.game.GameClock;
import app.shop.CurrencyType;
import app.ui.DialogState;
import app.math.MathUtil;
import notify.FloatingText;
import notify.Notifier;
import result.PurchaseResult;
import util.AppLogger;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import java.util.concurrent.CancellationException;

public final class ConsumptionCollector implements FlowCollector {
    /**
     * Holds no state, so this one shared instance can serve any collection.
     */
    public static final ConsumptionCollector INSTANCE = new ConsumptionCollector();
    
    @Override
    public final Object emit(final Object event, final Continuation continuation) {
        PurchaseResult wrapper = (PurchaseResult) event;
        AppLogger.log("[B] consumptionStream: " + PurchaseResult.describe(wrapper.payload));
        // Only a payload that is not a PurchaseResult.Failure is treated as a consumed product id. Any other
        // payload is logged and otherwise ignored.
        if (!((wrapper.payload) instanceof PurchaseResult.Failure)) {
            Object value = wrapper.payload;
            // Non-failure payloads must be String product ids or null, since this cast accepts
            // nothing else.
            String productId = (String) value;
            // A null id skips every reward but still falls through to resuming, hiding the dialogs
            // and saving.
            if (productId != null) {
                switch (productId) {
                    case "small_pack":
                        RewardHelper.grantReward(CurrencyType.CREDITS, 50);
                        RewardHelper.grantReward(CurrencyType.IRON, 30);
                        RewardHelper.grantReward(CurrencyType.CARBON, 20);
                        break;
                    case "medium_pack":
                        RewardHelper.grantReward(CurrencyType.CREDITS, 100);
                        RewardHelper.grantReward(CurrencyType.HYDROGEN, 30);
                        RewardHelper.grantReward(CurrencyType.PLATINUM, 20);
                        break;
                    case "large_pack":
                        RewardHelper.grantReward(CurrencyType.CREDITS, 250);
                        RewardHelper.grantReward(CurrencyType.PLATINUM, 30);
                        RewardHelper.grantReward(CurrencyType.PROMETHIUM, 10);
                        break;
                    case "keys_pack":
                        // The key reward goes into the inventory instead of through grantReward,
                        // so its popup is built by hand below.
                        InventoryItem item = new InventoryItem(104, 0L, 20, 6, 0);
                        GameState.addItem(item, true);
                        Notifier notifier = Notifier.instance;
                        FloatingText floatingText = new FloatingText();
                        float startX = GameState.playerX;
                        float spread = 10.0f;
                        float jitterX = MathUtil.randomFloat(spread);
                        // This is the same offset grantReward uses, start plus MathUtil.randomFloat(10) minus 5,
                        // so the text lands where currency popups do.
                        float x = startX + jitterX - 5.0f;
                        floatingText.x = x;
                        float startY = GameState.playerY;
                        float jitterY = MathUtil.randomFloat(spread);
                        // Y uses the same jitter: if MathUtil.randomFloat returns 7.5, y ends up
                        // at playerY plus 2.5.
                        floatingText.y = (startY + jitterY - 5.0f);
                        floatingText.text = "Mysterious key x 20";
                        // Scale 2.5 on both axes matches the 2.5 that grantReward passes to
                        // AngleMath.popup.
                        float scale = 2.5f;
                        floatingText.scaleX = scale;
                        floatingText.scaleY = scale;
                        notifier.emit(floatingText);
                        break;
                }
            }
            // The clock and dialogs are reset even for a null or unknown id.
            GameClock.resume(SingletonMatcher.infoPanel);
            MutableState infoVisible = DialogState.isInfoVisible;
            Boolean hidden = Boolean.valueOf(false);
            infoVisible.setValue(hidden);
            MutableState promoVisible = DialogState.isPromoVisible;
            promoVisible.setValue(hidden);
            try {
                GameState.saveGame();
            } catch (Exception e) {
                // Cancellation is rethrown so the collecting coroutine still cancels; any other
                // save error is only logged, and emit returns normally.
                if (e instanceof CancellationException) {
                    throw e;
                }
                AppLogger.error("[B] save", e);
            }
        }
        // Failure payloads come straight here, leaving the game state and dialogs untouched.
        return Unit.INSTANCE;
    }
}
