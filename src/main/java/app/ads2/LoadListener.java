/*
 * Relays the Unity Ads load result for one placement to two callbacks. A successful load logs and
 * runs onLoaded. A failure logs the placement, error and message, then runs onFailed.
 */
package app.ads2;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import kotlin.jvm.functions.Function0;
import util.AppLogger;

public final class LoadListener implements IUnityAdsLoadListener {
    public final UnityAdController ad;
    public final Function0 onFailed;
    public final Function0 onLoaded;
    
    /**
     * UnityAdController.loadAd passes an AdLoadedAction and a RetryLauncher here, and they are
     * stored as plain Function0 callbacks.
     */
    public LoadListener(final UnityAdController ad, final AdLoadedAction onLoaded, final RetryLauncher onFailed) {
        this.ad = ad;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }
    
    @Override
    public final void onUnityAdsAdLoaded(final String placementId) {
        AppLogger.log("[A][U][" + this.ad.getPlacementId() + "] onUnityAdsAdLoaded: " + placementId);
        this.onLoaded.invoke();
    }
    
    @Override
    public final void onUnityAdsFailedToLoad(final String placementId, final UnityAds.UnityAdsLoadError error, final String message) {
        AppLogger.error("[A][U][" + this.ad.getPlacementId() + "] onUnityAdsFailedToLoad: " + placementId + ", " + error + ", " + message, null);
        this.onFailed.invoke();
    }
}
