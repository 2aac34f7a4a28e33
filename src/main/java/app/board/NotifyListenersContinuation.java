/*
 * Keeps the suspended state of ListNotifier.notifyListeners. When resumed, it records the value,
 * sets the top bit of label and calls notifyListeners again with null and this continuation.
 */
package app.board;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.sync.Mutex;

public final class NotifyListenersContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ListNotifier owner;

    /**
     * source and block keep the method's Function1 and Mutex across a suspension, so they are
     * still there when the call resumes.
     */
    public Function1 source;
    public Mutex block;

    public NotifyListenersContinuation(ListNotifier owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.notifyListeners(null, this);
    }
}
