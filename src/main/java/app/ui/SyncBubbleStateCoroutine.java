package app.ui;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SyncBubbleStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState state;

    public SyncBubbleStateCoroutine(MutableState textStyleHolder, Continuation continuation) {
        super(2, continuation);
        this.state = textStyleHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each launch builds a fresh instance bound to the same state.
        return new SyncBubbleStateCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SyncBubbleStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Reads the trade dialog once per launch. Later changes need another launch.
        TradeDialogData tradeDialogData = (TradeDialogData) DialogState.activeTip.getValue();
        // With no trade dialog, the state keeps its old value instead of being reset.
        if (tradeDialogData != null) {
            Boolean sellingMode = tradeDialogData.isSellingMode;
            this.state.setValue(sellingMode);
        }
        return Unit.INSTANCE;
    }
}
