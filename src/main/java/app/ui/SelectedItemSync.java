/*
 * Coroutine body that runs once per invoke on a fresh instance made by create around the same
 * captured state. It reads DialogState.activeTip at that moment and writes only when a trade
 * dialog is active, so the state keeps its value otherwise.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.game.InventoryItem;

/**
 * Copies the item of the current trade dialog into the given state.
 */
public final class SelectedItemSync extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState state;

    public SelectedItemSync(MutableState state, Continuation completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SelectedItemSync(state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SelectedItemSync selectedItemSync = (SelectedItemSync) create((CoroutineScope) scope, (Continuation) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        selectedItemSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The cast requires activeTip to hold TradeDialogData or null; a value of any other type
        // throws ClassCastException.
        TradeDialogData tradeDialog = (TradeDialogData) DialogState.activeTip.getValue();
        // With no active tip, the state keeps its last item instead of being cleared.
        if (tradeDialog != null) {
            InventoryItem item = tradeDialog.item;
            // The TradeDialogData constructor rejects a null item, so this check only passes items
            // through.
            if (item != null) {
                this.state.setValue(item);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
