package app.board;

import app.continuations.ContinuationBase;
import app.coroutines.Continuation;
import app.functions.Logger;
import app.sync.Mutex;

/**
 * Saved frame for ListNotifier.notifyListeners. It keeps the logger and the mutex across a
 * suspension.
 */
public final class NotifyListenersContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public final ListNotifier owner;

    public Logger source;
    public Mutex block;

    public NotifyListenersContinuation(ListNotifier owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, and the owner method re-enters with this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.notifyListeners(null, this);
    }
}
