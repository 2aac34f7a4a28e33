/*
 * Holds the single shared UnityAdsManager, created when this class first loads.
 */
package app.ads2;

public abstract class UnityAdsHolder {
    public static final UnityAdsManager instance = new UnityAdsManager();
}
