package app.ui;

import java.util.LinkedHashMap;

/**
 * Syncs resource counts with GameState counts view.
 */
public final class ResourceCountSync extends u7.i_2 implements a8.e_2 {
    /**
     * Each state must hold a non-null Number, because its current value is unboxed before
     * comparing.
     */
    public final f0.j1_2 creditsState;
    public final f0.j1_2 ironState;
    public final f0.j1_2 carbonState;
    public final f0.j1_2 hydrogenState;
    public final f0.j1_2 platinumState;
    public final f0.j1_2 prometheiumState;

    public ResourceCountSync(
            f0.j1_2 creditsState,
            f0.j1_2 ironState,
            f0.j1_2 carbonState,
            f0.j1_2 hydrogenState,
            f0.j1_2 platinumState,
            f0.j1_2 prometheiumState,
            s7.e_2 completion) {
        super(2, completion);
        this.creditsState = creditsState;
        this.ironState = ironState;
        this.carbonState = carbonState;
        this.hydrogenState = hydrogenState;
        this.platinumState = platinumState;
        this.prometheiumState = prometheiumState;
    }

    @Override
    public final s7.e_2 create(Object value, s7.e_2 completion) {
        return new ResourceCountSync(
                creditsState, ironState, carbonState, hydrogenState, platinumState, prometheiumState, completion
        );
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call builds a fresh instance for the completion and runs the body at once; the
        // body's result is dropped and unit returned.
        ResourceCountSync resourceCountSync = (ResourceCountSync) create((k8.c0_2) scope, (s7.e_2) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        resourceCountSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        t7.a_2 suspended = t7.a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The map is read once per run, and each currency is handled on its own, so block order
        // does not matter.
        LinkedHashMap countsView = app.game.GameState.countsView;

        // Values must be Integer for this cast; an absent currency leaves its state unchanged
        // rather than resetting it to 0.
        Number number = (Integer) countsView.get(app.shop.CurrencyType.CREDITS);
        if (number != null) {
            int intValue = number.intValue();
            f0.j1_2 creditsHolder = this.creditsState;
            // Written only when the count differs, so unchanged counts cause no write.
            if (((Number) creditsHolder.getValue()).intValue() != intValue) {
                creditsHolder.setValue(new Integer(intValue));
            }
        }

        Number number1 = (Integer) countsView.get(app.shop.CurrencyType.IRON);
        if (number1 != null) {
            int intValue = number1.intValue();
            f0.j1_2 ironHolder = this.ironState;
            if (((Number) ironHolder.getValue()).intValue() != intValue) {
                ironHolder.setValue(new Integer(intValue));
            }
        }

        Number number2 = (Integer) countsView.get(app.shop.CurrencyType.CARBON);
        if (number2 != null) {
            int intValue = number2.intValue();
            f0.j1_2 carbonHolder = this.carbonState;
            if (((Number) carbonHolder.getValue()).intValue() != intValue) {
                carbonHolder.setValue(new Integer(intValue));
            }
        }

        Number number3 = (Integer) countsView.get(app.shop.CurrencyType.HYDROGEN);
        if (number3 != null) {
            int intValue = number3.intValue();
            f0.j1_2 hydrogenHolder = this.hydrogenState;
            if (((Number) hydrogenHolder.getValue()).intValue() != intValue) {
                hydrogenHolder.setValue(new Integer(intValue));
            }
        }

        Number number4 = (Integer) countsView.get(app.shop.CurrencyType.PLATINUM);
        if (number4 != null) {
            int intValue = number4.intValue();
            f0.j1_2 platinumHolder = this.platinumState;
            if (((Number) platinumHolder.getValue()).intValue() != intValue) {
                platinumHolder.setValue(new Integer(intValue));
            }
        }

        Number number5 = (Integer) countsView.get(app.shop.CurrencyType.PROMETHIUM);
        if (number5 != null) {
            int intValue = number5.intValue();
            f0.j1_2 prometheiumHolder = this.prometheiumState;
            if (((Number) prometheiumHolder.getValue()).intValue() != intValue) {
                prometheiumHolder.setValue(new Integer(intValue));
            }
        }

        return kotlin.Unit.INSTANCE;
    }
}
