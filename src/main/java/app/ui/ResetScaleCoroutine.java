/*
 * Coroutine body that sets a shared scale state back to 1.0 and finishes without suspending.
 * create builds a new instance around the same state for each launch, and invoke runs that
 * instance at once.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ResetScaleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState state;

    public ResetScaleCoroutine(MutableState scaleState, Continuation continuation) {
        super(2, continuation);
        this.state = scaleState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetScaleCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each call gets its own instance and continuation, and Unit serves as the initial
        // successful result.
        return ((ResetScaleCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The state holds a boxed Float, so 1.0 is stored as a Float object.
        Float one = new Float(1.0f);
        this.state.setValue(one);
        return Unit.INSTANCE;
    }
}
