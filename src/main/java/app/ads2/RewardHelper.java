package app.ads2;

import app.game.GameState;
import app.shop.CurrencyType;
import app.math.MathUtil;
import androidx.datastore.preferences.core.Preferences.Key;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import weapons.AngleMath;

public abstract class RewardHelper {
    public static boolean grantInProgress;
    public static final CoroutineScope scope;
    
    /**
     * Adds the currency with the flag set to true, then shows a popup of the amount near the start
     * position.
     */
    public static final void grantReward(final CurrencyType type, final int value) {
        Key state = GameState.posXKey;
        GameState.addCurrency(type, value, true);
        float startX2 = GameState.playerX;
        float value2 = 10.0f;
        float value3 = MathUtil.randomFloat(value2);
        float value4 = 5.0f;
        // The popup is placed at start plus MathUtil.randomFloat(10) minus 5 on each axis.
        float value5 = startX2 + value3 - value4;
        float value6 = GameState.playerY;
        float space = MathUtil.randomFloat(value2);
        AngleMath.popup(value5, (value6 + space - value4), value, type, 2.5f, 16);
    }
    
    static {
        CoroutineDispatcher defaultPool = Dispatchers.getDefault();
        // Work launched in this scope runs on the main-thread dispatcher under its own job.
        scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain()));
    }
}
