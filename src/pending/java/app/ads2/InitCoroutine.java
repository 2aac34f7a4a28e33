package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.play_billing.j0_2;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import app.billing.compose.ResourceRegistry;
import app.factory.ButtonRowComposable;
import async.LambdaBase;
import fn.ComposeLambda2;
import fn.Logger;
import markers.SuspendMarker;
import result.Done;
import resume.Resumable;
import tasks.TaskScope;
import util.BillingLogger;

/**
 * Coroutine that initializes the Unity Ads SDK with the manager's game id.
 */
public final class InitCoroutine extends LambdaBase implements ComposeLambda2 {
    public final UnityAdsManager manager;
    
    public InitCoroutine(final UnityAdsManager manager, final Resumable continuation) {
        super(2, continuation);
        this.manager = manager;
    }
    
    @Override
    public final Resumable create(final Object context, final Resumable continuation) {
        return (Resumable) new InitCoroutine(this.manager, (Resumable) continuation);
    }
    
    @Override
    public final Object invoke(final Object object, final Object object2) {
        // Builds a fresh instance on each call and runs it directly, with Done as the resumed
        // value.
        Object o = this.create((TaskScope) object, (Resumable) object2);
        Done obj = Done.INSTANCE;
        ((InitCoroutine) o).invokeSuspend(obj);
        return obj;
    }
    
    @Override
    public final Object invokeSuspend(final Object object) {
        SuspendMarker suspended = SuspendMarker.COROUTINE_SUSPENDED;
        ButtonRowComposable.checkResult(object);
        // Unity Ads test mode
        boolean value = !j0_2.l;
        // Test mode is the negation of j0_2.l, so it is on whenever that flag is false.
        try {
            Context value2 = ResourceRegistry.getAppContext();
            UnityAdsManager billingManager = this.manager;
            String gameId = billingManager.gameId;
            IUnityAdsInitializationListener initListener = new InitListener(billingManager);
            // Initialization completes asynchronously, and ad loading continues in InitListener
            // rather than after this call.
            UnityAds.initialize(value2, gameId, value, (IUnityAdsInitializationListener) initListener);
        } catch (Exception e) {
            Logger instance = BillingLogger.INSTANCE;
            BillingLogger.exception(e);
        }
        return Done.INSTANCE;
    }
}
