package app.ui;

import f0.j1_2;

import k8.c0_2;

import kotlin.Unit;

import s7.e_2;

import t7.a_2;

import u7.i_2;

public final class SyncBubbleStateCoroutine extends i_2 implements a8.e_2 {

    public final j1_2 state;

    public SyncBubbleStateCoroutine(j1_2 textStyleHolder, e_2 continuation) {
        super(2, continuation);
        this.state = textStyleHolder;
    }

    @Override
    public final e_2 create(Object obj, e_2 continuation) {
        // Each launch builds a fresh instance bound to the same state.
        return new SyncBubbleStateCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncBubbleStateCoroutine) create((c0_2) obj, (e_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Reads the trade dialog once per launch. Later changes need another launch.
        TradeDialogData tradeDialogData = (TradeDialogData) Logger.tradeDialog.getValue();
        // With no trade dialog, the state keeps its old value instead of being reset.
        if (tradeDialogData != null) {
            Boolean sellingMode = tradeDialogData.isSellingMode;
            this.state.setValue(sellingMode);
        }
        return Unit.INSTANCE;
    }
}
