package app.ui;

import app.base.Coord;
import app.base.Unit;
import app.coroutines.Continuation;
import app.coroutines.impl.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.scope.CoroutineScope;
import app.factory.ButtonRowComposable;
import app.functions.ComposeLambda2;
import app.state.TextStyleHolder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Rebuilds the selection list to match the dialog queue. Existing entries keep their order and are
 * marked true only if their flag is queued. Queued flags not yet listed are appended as true.
 */
public final class SelectionSyncCoroutine extends SuspendLambda implements ComposeLambda2 {
    public final TextStyleHolder itemsState; // State with item selection info

    // Constructor with state and continuation
    public SelectionSyncCoroutine(TextStyleHolder itemsState, Continuation continuation) {
        super(2, continuation);
        this.itemsState = itemsState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SelectionSyncCoroutine(itemsState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The body runs to completion right away and never suspends, so invoke always returns
        // Unit.
        SelectionSyncCoroutine coroutine = (SelectionSyncCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ButtonRowComposable.throwOnFailure(result);

        List<Coord<LogLevel, Boolean>> currentItems = (List<Coord<LogLevel, Boolean>>) itemsState.getValue();
        List<LogLevel> queuedFlags = ((DialogQueue) DialogState.dialogQueue.getValue()).dialogs;
        // Update item list with current queue
        List<Coord<LogLevel, Boolean>> updatedList = new ArrayList<>();
        // Linear search for each entry, so the cost is entries times queue length.
        for (Coord<LogLevel, Boolean> item : currentItems) {
            LogLevel flag = item.first;
            boolean result2 = false;
            Iterator<LogLevel> it = queuedFlags.iterator();
            while(true) {
                if (!it.hasNext()) {
                    break;
                }
                // Flags are matched by reference, not by equals.
                if (it.next() == flag) {
                    result2 = true;
                    break;
                }
            }
            updatedList.add(new Coord<>(flag, result2));
        }
        // Sync list with current queue
        LIST: for (LogLevel flag : queuedFlags) {
            // updatedList grows inside this loop, so a flag queued twice is appended only once.
            if (!updatedList.isEmpty()) {
                for (Coord<LogLevel, Boolean> item : updatedList) {
                    if (item.first == flag) {
                        continue LIST;
                    }
                }
            }
            updatedList.add(new Coord<LogLevel, Boolean>(flag, true));
        }
        // A new list is set on every run, even when nothing changed.
        itemsState.setValue(updatedList);
        return Unit.INSTANCE;
    }
}
