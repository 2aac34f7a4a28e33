package app.ads2;

import android.content.Context;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import app.billing.compose.ResourceRegistry;
import app.sound.AppConfig;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.AppLogger;

/**
 * Coroutine that initializes the Unity Ads SDK with the manager's game id.
 */
public final class InitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UnityAdsManager manager;
    
    public InitCoroutine(final UnityAdsManager manager, final Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }
    
    @Override
    public final Continuation create(final Object context, final Continuation continuation) {
        return (Continuation) new InitCoroutine(this.manager, (Continuation) continuation);
    }
    
    @Override
    public final Object invoke(final Object object, final Object object2) {
        // Builds a fresh instance on each call and runs it directly, with Done as the resumed
        // value.
        Object o = this.create((CoroutineScope) object, (Continuation) object2);
        Unit obj = Unit.INSTANCE;
        ((InitCoroutine) o).invokeSuspend(obj);
        return obj;
    }
    
    @Override
    public final Object invokeSuspend(final Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(object);
        // Unity Ads test mode
        boolean value = !AppConfig.isFullRelease;
        // Test mode is the negation of AppConfig.isFullRelease, so it is on whenever that flag is false.
        try {
            Context value2 = ResourceRegistry.getAppContext();
            UnityAdsManager billingManager = this.manager;
            String gameId = billingManager.gameId;
            IUnityAdsInitializationListener initListener = new InitListener(billingManager);
            // Initialization completes asynchronously, and ad loading continues in InitListener
            // rather than after this call.
            UnityAds.initialize(value2, gameId, value, (IUnityAdsInitializationListener) initListener);
        } catch (Exception e) {
            Function1 instance = AppLogger.logger;
            AppLogger.logError(e);
        }
        return Unit.INSTANCE;
    }
}
