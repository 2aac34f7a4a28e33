package app.ui;

import app.base.Unit;
import app.coroutines.Continuation;
import app.coroutines.impl.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.scope.CoroutineScope;
import app.factory.ButtonRowComposable;
import app.functions.ComposeLambda2;
import app.state.TextStyleHolder;

/**
 * Coroutine body that sets flagState to true once and never suspends.
 */
public final class ShowFlagCoroutine extends SuspendLambda implements ComposeLambda2 {
    public final TextStyleHolder flagState;  // State flag for display

    // Constructor with state and continuation
    public ShowFlagCoroutine(TextStyleHolder flagState, Continuation continuation) {
        super(2, continuation);
        this.flagState = flagState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowFlagCoroutine(flagState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // invoke runs the body directly and returns Unit, not the value invokeSuspend returns.
        ShowFlagCoroutine coroutine = (ShowFlagCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the state is touched.
        ButtonRowComposable.throwOnFailure(result);

        // Update state to show flag
        flagState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
