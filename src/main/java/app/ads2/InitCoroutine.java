/*
 * Runs as a coroutine body that starts the Unity Ads SDK for one UnityAdsManager. It passes the
 * app context, the manager's game id and an InitListener bound to the same manager. Test mode is
 * on unless AppConfig.isFullRelease is set. The body never suspends, so invokeSuspend runs to
 * completion in one call, and an Exception from initialization is logged, not propagated.
 */
package app.ads2;

import android.content.Context;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import app.billing.compose.ResourceRegistry;
import app.sound.AppConfig;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import util.AppLogger;

public final class InitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UnityAdsManager manager;
    
    public InitCoroutine(final UnityAdsManager manager, final Continuation continuation) {
        super(2, continuation);
        this.manager = manager;
    }
    
    @Override
    public final Continuation create(final Object context, final Continuation continuation) {
        // Each launch gets a fresh instance that copies only the manager; the context argument is
        // ignored.
        return new InitCoroutine(this.manager, continuation);
    }
    
    @Override
    public final Object invoke(final Object scope, final Object completion) {
        Object coroutine = this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        ((InitCoroutine) coroutine).invokeSuspend(unit);
        return unit;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any initialization work
        // starts.
        ResultKt.throwOnFailure(result);
        // Unity Ads test mode
        boolean testMode = !AppConfig.isFullRelease;
        // Test mode is the negation of AppConfig.isFullRelease, so it is on whenever that flag is false.
        try {
            Context context = ResourceRegistry.getAppContext();
            UnityAdsManager adsManager = this.manager;
            String gameId = adsManager.gameId;
            IUnityAdsInitializationListener initListener = new InitListener(adsManager);
            UnityAds.initialize(context, gameId, testMode, initListener);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
        return Unit.INSTANCE;
    }
}
