package app.ui;

import androidx.compose.ui.text.TextStyle;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SetBubbleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TextStyle target;

    public SetBubbleCoroutine(TextStyle typography, Continuation continuation) {
        super(2, continuation);
        this.target = typography;
    }

    /**
     * Each launch builds a fresh instance with the same target.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetBubbleCoroutine(this.target, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetBubbleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Theme.current = this.target;
        return Unit.INSTANCE;
    }
}
