package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    
    public final PurchaseManager manager;
    
    public StartContinuation(final PurchaseManager manager, final Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }
    
    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;
        // The sign bit marks a resumption, and OR keeps the remaining bits.
        this.state |= Integer.MIN_VALUE;
        // Re-enters connect with this object so it resumes where it stopped.
        return PurchaseManager.connect(this.manager, this);
    }
}
