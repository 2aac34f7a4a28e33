package app.ads2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.android.billingclient.api.Purchase;

public final class PurchaseContinuation extends ContinuationImpl {
    public PurchaseManager manager;
    public Purchase purchase;
    public Object result;
    public int state;
    
    public final PurchaseManager manager2;
    
    public PurchaseContinuation(final PurchaseManager manager, final Continuation continuation) {
        super(continuation);
        this.manager2 = manager;
    }
    
    @Override
    public final Object invokeSuspend(final Object object) {
        this.result = object;
        // The sign bit marks this as a resumption. OR keeps the lower bits unchanged.
        this.state |= Integer.MIN_VALUE;
        // Re-enters queryPurchases with this object so it resumes from its saved state.
        return PurchaseManager.queryPurchases(this.manager2, null, this);
    }
}
