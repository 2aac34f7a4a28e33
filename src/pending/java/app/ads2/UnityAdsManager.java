package app.ads2;

import scopes.AppScope;
import store.Lists;
import tasks.Pools;
import tasks.Tasks;

/**
 * Owns both placements and the game id passed at SDK initialization.
 */
public final class UnityAdsManager implements PollingSource {
    public final AppScope scope = Lists.scopeOf(Pools.io.plus(Tasks.newJob()));
    public final String gameId = "YOUR_UNITY_GAME_ID";
    public final RewardedPlacement rewarded = new RewardedPlacement();
    public final InterstitialPlacement interstitial = new InterstitialPlacement();
}
