/*
 * Groups the Unity Ads game id with one rewarded placement and one interstitial placement. It also
 * holds a coroutine scope on the IO dispatcher with a SupervisorJob.
 */
package app.ads2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class UnityAdsManager {
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
    public final String gameId = "YOUR_UNITY_GAME_ID";
    public final RewardedPlacement rewarded = new RewardedPlacement();
    public final InterstitialPlacement interstitial = new InterstitialPlacement();
}
