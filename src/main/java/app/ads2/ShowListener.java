/*
 * Handles the end of one Unity Ads show for a placement. Completion and failure both run their
 * callback first. Each then clears the controller's isShowing flag and starts a new load at
 * attempt 0, so the placement is refilled whether or not the ad played. Clicks and show start are
 * ignored.
 */
package app.ads2;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import kotlin.jvm.functions.Function0;
import util.AppLogger;

public final class ShowListener implements IUnityAdsShowListener {
    public final UnityAdController ad;
    public final Function0 onComplete;
    public final Function0 onFailed;
    
    public ShowListener(final UnityAdController ad, final Function0 onFailed, final Function0 onComplete) {
        this.ad = ad;
        this.onFailed = onFailed;
        this.onComplete = onComplete;
    }
    
    @Override
    public final void onUnityAdsShowClick(final String placementId) {}
    
    @Override
    public final void onUnityAdsShowComplete(final String placementId, final UnityAds.UnityAdsShowCompletionState state) {
        AppLogger.log("[A][U][" + this.ad.getPlacementId() + "] onUnityAdsShowComplete");
        // onComplete runs for every completion state, including a skipped ad, because the state
        // argument is never checked.
        this.onComplete.invoke();
        UnityAdController controller = this.ad;
        controller.isShowing = false;
        // Reloading here keeps the next show possible without waiting for another initialization.
        controller.loadAd(0);
    }
    
    @Override
    public final void onUnityAdsShowFailure(final String placementId, final UnityAds.UnityAdsShowError error, final String message) {
        AppLogger.error("[A][U][" + this.ad.getPlacementId() + "] onUnityAdsShowFailure: " + placementId + ", " + error + ", " + message, null);
        this.onFailed.invoke();
        UnityAdController controller = this.ad;
        controller.isShowing = false;
        controller.loadAd(0);
    }
    
    @Override
    public final void onUnityAdsShowStart(final String placementId) {}
}
