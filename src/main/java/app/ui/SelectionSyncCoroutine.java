/*
 * Coroutine body that brings a list of (DialogKind, shown) pairs in itemsState in line with the
 * dialogs in DialogState.dialogQueue. The first pass keeps every existing kind in its order and
 * sets its flag to whether that kind is queued. The second pass appends, with true, any queued
 * kinds not yet listed. invoke runs this once without suspending, and a new list is always written
 * back.
 */
package app.ui;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SelectionSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState itemsState; // State with item selection info

    // Constructor with state and continuation
    public SelectionSyncCoroutine(MutableState itemsState, Continuation continuation) {
        super(2, continuation);
        this.itemsState = itemsState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SelectionSyncCoroutine(itemsState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SelectionSyncCoroutine coroutine = (SelectionSyncCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        // Assumes the state holds a List of Pair values and the queue holds GameScreenDialogs;
        // anything else throws ClassCastException.
        List<Pair<DialogKind, Boolean>> currentItems = (List<Pair<DialogKind, Boolean>>) itemsState.getValue();
        List<DialogKind> queuedFlags = ((GameScreenDialogs) DialogState.dialogQueue.getValue()).dialogs;
        // Update item list with current queue
        List<Pair<DialogKind, Boolean>> updatedList = new ArrayList<>();
        for (Pair<DialogKind, Boolean> item : currentItems) {
            DialogKind flag = item.getFirst();
            boolean queued = false;
            Iterator<DialogKind> it = queuedFlags.iterator();
            while(true) {
                if (!it.hasNext()) {
                    break;
                }
                if (it.next() == flag) {
                    queued = true;
                    break;
                }
            }
            updatedList.add(new Pair<>(flag, queued));
        }
        // Sync list with current queue
        LIST: for (DialogKind flag : queuedFlags) {
            if (!updatedList.isEmpty()) {
                for (Pair<DialogKind, Boolean> item : updatedList) {
                    if (item.getFirst() == flag) {
                        continue LIST;
                    }
                }
            }
            updatedList.add(new Pair<DialogKind, Boolean>(flag, true));
        }
        // A fresh list is stored rather than editing the old one in place.
        itemsState.setValue(updatedList);
        return Unit.INSTANCE;
    }
}
