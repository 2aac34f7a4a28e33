package app.ui;

import app.game.InventoryItem;

/**
 * Copies the item of the current trade dialog into the given state.
 */
public final class SelectedItemSync extends u7.i_2 implements a8.e_2 {
    public final f0.j1_2 state;

    public SelectedItemSync(f0.j1_2 state, s7.e_2 completion) {
        super(2, completion);
        this.state = state;
    }

    @Override
    public final s7.e_2 create(Object value, s7.e_2 completion) {
        return new SelectedItemSync(state, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SelectedItemSync selectedItemSync = (SelectedItemSync) create((k8.c0_2) scope, (s7.e_2) completion);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        selectedItemSync.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        t7.a_2 suspended = t7.a_2.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The cast assumes activeTip holds a TradeDialogData or null; any other type throws
        // ClassCastException.
        TradeDialogData value = (TradeDialogData) DialogState.activeTip.getValue();
        // With no active dialog or no item, the state keeps its previous value and is never
        // cleared here.
        if (value != null) {
            InventoryItem item = value.item;
            if (item != null) {
                this.state.setValue(item);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
