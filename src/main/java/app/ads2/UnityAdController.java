/*
 * Base for one Unity Ads placement: subclasses supply the placement id, and this class loads and
 * shows ads for it. loadAd registers a LoadListener whose success and retry actions are bound to
 * this controller and the attempt number. showAd marks the ad as showing and not loaded, then
 * passes the caller's callbacks to a ShowListener, which later clears isShowing and reloads.
 */
package app.ads2;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import app.billing.compose.ResourceRegistry;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import util.AppLogger;

public abstract class UnityAdController {
    public boolean isShowing;
    /** Whether an ad of this placement is loaded (BooleanFlowPoller reports it). */
    public final MutableStateFlow<Boolean> loaded = StateFlowKt.MutableStateFlow(false);
    public final CoroutineScope scope;
    
    public UnityAdController() {
        // Uses the IO dispatcher with a SupervisorJob, so a failing child does not cancel its
        // siblings.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    }
    
    public abstract String getPlacementId();
    
    public final void loadAd(final int attempt) {
        LoadListener listener = new LoadListener(this, new AdLoadedAction(this), new RetryLauncher(this, attempt));
        AppLogger.log("[A][U][" + this.getPlacementId() + "] loadAd ...");
        UnityAds.load(this.getPlacementId(), listener);
    }
    
    public final void showAd(final Function0 onComplete, final Function0 onFailed) {
        Activity activity = ResourceRegistry.activity;
        // Without an activity nothing is shown and onFailed runs.
        if (activity == null) {
            onFailed.invoke();
            return;
        }
        this.isShowing = true;
        // The loaded flag is reset before the show, whether or not the show later succeeds.
        this.loaded.setValue(false);
        UnityAds.show(activity, this.getPlacementId(), new UnityAdsShowOptions(), new ShowListener(this, onFailed, onComplete));
    }
}
