/*
 * Declares three operations that take a context, an ad request and a banner, interstitial or
 * rewarded handler respectively; the banner one also takes a RelativeLayout plus a width and
 * height.
 */
package app.work.foreground;

import adrequest.AdRequestInfo;

import android.content.Context;
import android.widget.RelativeLayout;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

public interface d_2 {
    void a(Context context, RelativeLayout relativeLayout, AdRequestInfo adRequestInfo, int width, int height, ScarBannerAdHandler scarBannerAdHandler);

    void b(Context context, AdRequestInfo adRequestInfo, ScarInterstitialAdHandler scarInterstitialAdHandler);

    void c(Context context, AdRequestInfo adRequestInfo, ScarRewardedAdHandler scarRewardedAdHandler);
}
