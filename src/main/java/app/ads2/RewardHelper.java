/*
 * Grants currency to the player and shows a floating popup near the player's position. It also
 * holds a coroutine scope on the main dispatcher and a static flag named collectorStarted.
 */
package app.ads2;

import app.game.GameState;
import app.shop.CurrencyType;
import app.math.MathUtil;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import weapons.AngleMath;

public abstract class RewardHelper {
    public static boolean collectorStarted;
    /**
     * Uses a SupervisorJob, so one failed child coroutine does not cancel the others in this
     * scope.
     */
    public static final CoroutineScope scope;
    
    public static final void grantReward(final CurrencyType type, final int amount) {
        GameState.addCurrency(type, amount, true);
        float startX = GameState.playerX;
        float spread = 10.0f;
        float jitterX = MathUtil.randomFloat(spread);
        float halfSpread = 5.0f;
        // The popup is placed at start plus MathUtil.randomFloat(10) minus 5 on each axis.
        float x = startX + jitterX - halfSpread;
        float startY = GameState.playerY;
        float jitterY = MathUtil.randomFloat(spread);
        // For playerX 100 and randomFloat returning 3, x becomes 98.
        AngleMath.popup(x, (startY + jitterY - halfSpread), amount, type, 2.5f, 16);
    }
    
    static {
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
    }
}
