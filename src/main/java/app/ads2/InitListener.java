/*
 * Receives the Unity Ads initialization outcome. On success it starts the first load of both the
 * rewarded and interstitial placements; on failure it only logs.
 */
package app.ads2;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

import util.AppLogger;

public final class InitListener implements IUnityAdsInitializationListener {
    public final UnityAdsManager manager;
    
    public InitListener(final UnityAdsManager manager) {
        this.manager = manager;
    }
    
    @Override
    public final void onInitializationComplete() {
        AppLogger.log("[A][U] onInitializationComplete");
        UnityAdsManager adsManager = this.manager;
        // Attempt 0 is the same value ShowListener passes when it reloads after a show.
        adsManager.rewarded.loadAd(0);
        adsManager.interstitial.loadAd(0);
    }
    
    @Override
    public final void onInitializationFailed(final UnityAds.UnityAdsInitializationError error, final String message) {
        AppLogger.error("[A][U] onInitializationFailed: " + error + ", " + message, null);
    }
}
