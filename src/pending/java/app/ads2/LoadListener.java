package app.ads2;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import app.game.task.TaskRunner;
import fn.Action;
import fn.Logger;
import util.BillingLogger;

/**
 * Bridges Unity load callbacks to the two actions that loadAd supplies. It holds no load state
 * itself.
 */
public final class LoadListener implements IUnityAdsLoadListener {
    public final UnityAdController ad;
    public final Action onFailed;
    public final Action onLoaded;
    
    public LoadListener(final UnityAdController ad, final TaskRunner onLoaded, final RetryLauncher onFailed) {
        this.ad = ad;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }
    
    @Override
    public final void onUnityAdsAdLoaded(final String s) {
        Logger instance = BillingLogger.INSTANCE;
        BillingLogger.info("[A][U][" + this.ad.getPlacementId() + "] onUnityAdsAdLoaded: " + s);
        // Runs the success action built in loadAd.
        this.onLoaded.invoke();
    }
    
    @Override
    public final void onUnityAdsFailedToLoad(final String s, final UnityAds.UnityAdsLoadError unityAdsLoadError, final String s2) {
        Logger instance = BillingLogger.INSTANCE;
        BillingLogger.error("[A][U][" + this.ad.getPlacementId() + "] onUnityAdsFailedToLoad: " + s + ", " + unityAdsLoadError + ", " + s2, null);
        // Runs the RetryLauncher, which was given the attempt number of this failed load.
        this.onFailed.invoke();
    }
}
