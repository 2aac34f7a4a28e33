/*
 * Binds UnityAdController to the fixed interstitial placement id used by every load and show.
 */
package app.ads2;

public final class InterstitialPlacement extends UnityAdController {
    public final String placementId = "Interstitial_Android";
    
    public InterstitialPlacement() {}
    
    @Override
    public final String getPlacementId() {
        return this.placementId;
    }
}
