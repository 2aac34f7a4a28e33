/*
 * Coroutine body that copies six currency counts from the shared GameState counts map into six
 * Compose states, one state per currency. Every currency goes through the same steps. A missing
 * count leaves its state as it is. A present count is written only when it differs from the int
 * the state already holds, so unchanged counts cause no write. create builds a new instance around
 * the same six states, and invoke runs it once, finishing without suspending.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import java.util.LinkedHashMap;

/**
 * Syncs resource counts with GameState counts view.
 */
public final class ResourceCountSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState creditsState;
    public final MutableState ironState;
    public final MutableState carbonState;
    public final MutableState hydrogenState;
    public final MutableState platinumState;
    public final MutableState promethiumState;

    /**
     * Each state must already hold a Number, because invokeSuspend reads the current value as one
     * before comparing.
     */
    public ResourceCountSync(
            MutableState creditsState,
            MutableState ironState,
            MutableState carbonState,
            MutableState hydrogenState,
            MutableState platinumState,
            MutableState promethiumState,
            Continuation completion) {
        // Arity 2 matches Function2, whose two arguments are the scope and the continuation.
        super(2, completion);
        this.creditsState = creditsState;
        this.ironState = ironState;
        this.carbonState = carbonState;
        this.hydrogenState = hydrogenState;
        this.platinumState = platinumState;
        this.promethiumState = promethiumState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The same six state objects are reused, so every run writes into the states captured at
        // construction. The value argument is dropped.
        return new ResourceCountSync(
                creditsState, ironState, carbonState, hydrogenState, platinumState, promethiumState, completion
        );
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ResourceCountSync resourceCountSync = (ResourceCountSync) create((CoroutineScope) scope, (Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        resourceCountSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The map is read once per run. Its keys are CurrencyType constants, and each value is
        // cast to Integer, so a value of any other type throws ClassCastException.
        LinkedHashMap countsView = app.game.GameState.countsView;

        Number creditsCount = (Integer) countsView.get(app.shop.CurrencyType.CREDITS);
        if (creditsCount != null) {
            int intValue = creditsCount.intValue();
            MutableState creditsHolder = this.creditsState;
            // Comparing before setting skips the write when nothing changed. For example, with the
            // state at 120, a count of 120 does nothing and a count of 95 sets 95.
            if (((Number) creditsHolder.getValue()).intValue() != intValue) {
                creditsHolder.setValue(new Integer(intValue));
            }
        }

        // Iron, carbon, hydrogen, platinum and promethium repeat the credits steps. Each currency
        // touches only its own state, so their order does not change the outcome.
        Number ironCount = (Integer) countsView.get(app.shop.CurrencyType.IRON);
        if (ironCount != null) {
            int intValue = ironCount.intValue();
            MutableState ironHolder = this.ironState;
            if (((Number) ironHolder.getValue()).intValue() != intValue) {
                ironHolder.setValue(new Integer(intValue));
            }
        }

        Number carbonCount = (Integer) countsView.get(app.shop.CurrencyType.CARBON);
        if (carbonCount != null) {
            int intValue = carbonCount.intValue();
            MutableState carbonHolder = this.carbonState;
            if (((Number) carbonHolder.getValue()).intValue() != intValue) {
                carbonHolder.setValue(new Integer(intValue));
            }
        }

        Number hydrogenCount = (Integer) countsView.get(app.shop.CurrencyType.HYDROGEN);
        if (hydrogenCount != null) {
            int intValue = hydrogenCount.intValue();
            MutableState hydrogenHolder = this.hydrogenState;
            if (((Number) hydrogenHolder.getValue()).intValue() != intValue) {
                hydrogenHolder.setValue(new Integer(intValue));
            }
        }

        Number platinumCount = (Integer) countsView.get(app.shop.CurrencyType.PLATINUM);
        if (platinumCount != null) {
            int intValue = platinumCount.intValue();
            MutableState platinumHolder = this.platinumState;
            if (((Number) platinumHolder.getValue()).intValue() != intValue) {
                platinumHolder.setValue(new Integer(intValue));
            }
        }

        Number promethiumCount = (Integer) countsView.get(app.shop.CurrencyType.PROMETHIUM);
        if (promethiumCount != null) {
            int intValue = promethiumCount.intValue();
            MutableState promethiumHolder = this.promethiumState;
            if (((Number) promethiumHolder.getValue()).intValue() != intValue) {
                promethiumHolder.setValue(new Integer(intValue));
            }
        }

        // Every path returns Unit, and no step suspends.
        return kotlin.Unit.INSTANCE;
    }
}
