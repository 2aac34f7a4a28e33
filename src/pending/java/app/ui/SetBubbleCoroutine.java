package app.ui;

import k8.c0_2;

import kotlin.Unit;

import s7.e_2;

import t7.a_2;

import u7.i_2;

public final class SetBubbleCoroutine extends i_2 implements a8.e_2 {

    public final p1.b0_2 target;

    public SetBubbleCoroutine(p1.b0_2 typography, e_2 continuation) {
        super(2, continuation);
        this.target = typography;
    }

    /**
     * Each launch builds a fresh instance with the same target.
     */
    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        return new SetBubbleCoroutine(this.target, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetBubbleCoroutine) create((c0_2) obj, (e_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Theme.current = this.target;
        return Unit.INSTANCE;
    }
}
