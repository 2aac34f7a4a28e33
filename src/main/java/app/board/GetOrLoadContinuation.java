/*
 * Keeps the suspended state of WorldLoader.getOrLoad, so the call can resume after each suspension
 * point. invokeSuspend records the resumed value, sets the top bit of label and calls getOrLoad
 * again with this object.
 */
package app.board;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Mutex;

public final class GetOrLoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final WorldLoader owner;

    /**
     * buffer through source keep getOrLoad's working values between resumes, including the Mutex
     * it holds and a Pair.
     */
    public Object buffer;
    public Mutex block;
    public int offset;
    public int count;
    public boolean flag;
    public Pair source;

    public GetOrLoadContinuation(WorldLoader owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getOrLoad(0, 0, false, this);
    }
}
