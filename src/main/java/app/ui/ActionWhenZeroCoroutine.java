/*
 * Coroutine body that checks a numeric Compose State once and calls onZero with target when the
 * dialog is not dismissed and the value is zero or below. create copies the four captured values
 * into a new instance bound to the given continuation. invoke runs that instance's invokeSuspend
 * at once, so each launch performs the check a single time and never suspends.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.State;

public final class ActionWhenZeroCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean dismissed; // Dismissal state flag
    public final State valueState; // State value for resource
    public final Function1 onZero; // Callback for zero value
    public final DialogKind target; // Dialog target kind

    // Constructor with parameters and continuation
    public ActionWhenZeroCoroutine(boolean dismissed, State valueState, Function1 onZero, DialogKind target, Continuation continuation) {
        super(2, continuation);
        this.dismissed = dismissed;
        this.valueState = valueState;
        this.onZero = onZero;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ActionWhenZeroCoroutine(dismissed, valueState, onZero, target, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation){
        // The scope is only cast, never used; a non-CoroutineScope argument throws
        // ClassCastException.
        ActionWhenZeroCoroutine coroutine = (ActionWhenZeroCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed in is rethrown before any state is read, so onZero is not called in
        // that case.
        ResultKt.throwOnFailure(result);

        // If condition met, trigger the callback
        if (!dismissed) {
            // Any Number type works: 0.0 or -1.5 fire the callback, while 0.01 does not. A
            // non-Number value throws ClassCastException.
            if (((Number) valueState.getValue()).floatValue() <= 0.0f) {
                onZero.invoke(target);
            }
        }
        return Unit.INSTANCE;
    }
}
