package app.ads2;

import android.app.Activity;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import app.billing.compose.ResourceRegistry;
import app.game.task.TaskRunner;
import fn.Action;
import fn.Logger;
import scopes.AppScope;
import store.Lists;
import tasks.Pools;
import tasks.Tasks;
import util.BillingLogger;

/**
 * Base class for one Unity placement. Subclasses supply only the placement id.
 */
public abstract class UnityAdController {
    public boolean isShowing;
    public final AppScope scope;
    
    public UnityAdController() {
        // Each placement gets its own IO scope with a separate job.
        this.scope = Lists.scopeOf(Pools.io.plus(Tasks.newJob()));
    }
    
    public abstract String getPlacementId();
    
    public final void loadAd(final int attempt) {
        // The attempt number goes to RetryLauncher so a failed load can be retried with a count.
        LoadListener listener = new LoadListener(this, new TaskRunner(this, 2), new RetryLauncher(this, attempt));
        Logger instance = BillingLogger.INSTANCE;
        BillingLogger.info("[A][U][" + this.getPlacementId() + "] loadAd ...");
        UnityAds.load(this.getPlacementId(), listener);
    }
    
    public final void showAd(final Action onComplete, final Action onFailed) {
        Activity activity = ResourceRegistry.activity;
        // Without an activity nothing is shown and neither callback runs.
        if (activity == null) {
            return;
        }
        UnityAds.show(activity, this.getPlacementId(), new UnityAdsShowOptions(), new ShowListener(this, onFailed, onComplete));
    }
}
