package app.ui;

import f0.j1_2;

import k8.c0_2;

import kotlin.Unit;

import s7.e_2;

import t7.a_2;

import u7.i_2;

public final class ResetScaleCoroutine extends i_2 implements a8.e_2 {

    public final j1_2 state;

    public ResetScaleCoroutine(j1_2 textStyleHolder, e_2 continuation) {
        super(2, continuation);
        this.state = textStyleHolder;
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        return new ResetScaleCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetScaleCoroutine) create((c0_2) obj, (e_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Completes in one step with no suspension. It writes 1.0f on every run, even when the
        // state already holds it.
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Float f = new Float(1.0f);
        this.state.setValue(f);
        return Unit.INSTANCE;
    }
}
