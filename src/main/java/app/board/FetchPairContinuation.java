/*
 * Keeps the suspended state of WorldLoader.fetchPair. When the coroutine resumes, invokeSuspend
 * stores the resumed value and sets the top bit of label. It then calls fetchPair again with this
 * same object.
 */
package app.board;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class FetchPairContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WorldLoader owner;

    public FetchPairContinuation(WorldLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // fetchPair gets this continuation back and continues from the step recorded in label.
        return this.owner.fetchPair(0, 0, this);
    }
}
