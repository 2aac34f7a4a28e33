package app.ui;

import app.base.Unit;
import app.coroutines.Continuation;
import app.coroutines.impl.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.scope.CoroutineScope;
import app.factory.ButtonRowComposable;
import app.functions.ComposeLambda2;
import app.functions.Logger;
import app.state.State;

/**
 * Calls onZero with target when not dismissed and the value in valueState is zero or below. It
 * checks one snapshot and never suspends.
 */
public final class ActionWhenZeroCoroutine extends SuspendLambda implements ComposeLambda2 {
    public final boolean dismissed; // Dismissal state flag
    public final State valueState; // State value for resource
    public final Logger onZero; // Callback for zero value
    public final LogLevel target; // Logger target type

    // Constructor with parameters and continuation
    public ActionWhenZeroCoroutine(boolean dismissed, State valueState, Logger onZero, LogLevel target, Continuation continuation) {
        super(2, continuation);
        this.dismissed = dismissed;
        this.valueState = valueState;
        this.onZero = onZero;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each new instance copies every captured value, so repeated runs see the same inputs.
        return new ActionWhenZeroCoroutine(dismissed, valueState, onZero, target, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2){
        ActionWhenZeroCoroutine coroutine = (ActionWhenZeroCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ButtonRowComposable.throwOnFailure(result);

        // If condition met, trigger the callback
        if (!dismissed) {
            // Any Number is accepted and compared as float, so 0 or -0.5 triggers the callback but
            // 0.01 does not.
            if (((Number) valueState.getValue()).floatValue() <= 0.0f) {
                onZero.invoke(target);
            }
        }
        return Unit.INSTANCE;
    }
}
