package app.ui;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class ResetScaleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState state;

    public ResetScaleCoroutine(MutableState textStyleHolder, Continuation continuation) {
        super(2, continuation);
        this.state = textStyleHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetScaleCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetScaleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Completes in one step with no suspension. It writes 1.0f on every run, even when the
        // state already holds it.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Float f = new Float(1.0f);
        this.state.setValue(f);
        return Unit.INSTANCE;
    }
}
