/*
 * A coroutine body that copies the active trade dialog's selling flag into a Compose state once
 * per launch. create builds a new instance bound to the same state for each start, and invoke runs
 * it straight into invokeSuspend. The body never suspends, so it finishes in one pass and returns
 * Unit.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class SyncSellingModeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState state;

    public SyncSellingModeCoroutine(MutableState sellingModeState, Continuation continuation) {
        // Arity 2 matches Function2's two arguments: the scope and the continuation.
        super(2, continuation);
        this.state = sellingModeState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each launch builds a fresh instance bound to the same state.
        return new SyncSellingModeCoroutine(this.state, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Starts a fresh copy instead of this instance, so one launch never reuses another's
        // continuation.
        return ((SyncSellingModeCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before the state is
        // touched.
        kotlin.ResultKt.throwOnFailure(result);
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
