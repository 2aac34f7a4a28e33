/*
 * Binds UnityAdController to the fixed rewarded placement id used by every load and show.
 */
package app.ads2;

public final class RewardedPlacement extends UnityAdController {
    public final String placementId = "Rewarded_Android";
    
    public RewardedPlacement() {}
    
    @Override
    public final String getPlacementId() {
        return this.placementId;
    }
}
