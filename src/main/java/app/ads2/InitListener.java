package app.ads2;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import kotlin.jvm.functions.Function1;
import util.AppLogger;

public final class InitListener implements IUnityAdsInitializationListener {
    public final UnityAdsManager manager;
    
    public InitListener(final UnityAdsManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onInitializationComplete() {
        Function1 instance = AppLogger.logger;
        AppLogger.log("[A][U] onInitializationComplete");
        UnityAdsManager billingManager = this.manager;
        // Placements start loading only after the SDK reports that initialization is complete,
        // each from attempt 0.
        billingManager.rewarded.loadAd(0);
        billingManager.interstitial.loadAd(0);
    }
    
    @Override
    public final void onInitializationFailed(final UnityAds.UnityAdsInitializationError unityAdsInitializationError, final String s) {
        Function1 instance = AppLogger.logger;
        // On failure nothing is loaded, and nothing here retries the initialization.
        AppLogger.error("[A][U] onInitializationFailed: " + unityAdsInitializationError + ", " + s, null);
    }
}
