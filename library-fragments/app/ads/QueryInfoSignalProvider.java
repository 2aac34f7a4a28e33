/*
 * Asks the Google Mobile Ads library for query info. The requested type's ordinal is mapped to an
 * AdFormat, and k starts QueryInfo.generate with a default AdRequest. The l entry point fetches
 * nothing: it puts an unsupported-operation message on the signal callback and counts down a
 * counter shared through objectHandler, running its stored Runnable at zero.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import e6.d_2;

import p5.c_2;

public final class QueryInfoSignalProvider extends i4.a_2 {
    /**
     * Ordinal 0 maps to INTERSTITIAL and 1 to REWARDED, and every other ordinal, 2 included, maps
     * to BANNER; ordinal 3, for example, fails both checks and gets BANNER.
     */
    public final AdFormat toAdFormat(d_2 type) {
        int ordinal = type.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                return ordinal != 2 ? AdFormat.BANNER : AdFormat.BANNER;
            }
            return AdFormat.REWARDED;
        }
        return AdFormat.INTERSTITIAL;
    }

    @Override
    public final void k(Context context, String id, d_2 adFormat, e7.a_2 objectHandler, c_2 signalCallback) {
        AdRequest adRequest = new AdRequest.Builder().build();
        i6.a_2 queryInfoCallback = new i6.a_2();
        // The outcome of QueryInfo.generate is reported to the i6.a_2 object created just above.
        QueryInfo.generate(context, toAdFormat(adFormat), adRequest, queryInfoCallback);
    }

    @Override
    public final void l(Context context, d_2 adFormat, e7.a_2 objectHandler, c_2 signalCallback) {
        signalCallback.b = String.format("Operation Not supported: %s.", "GMA v2000 - SCAR signal retrieval without a placementId not relevant");
        synchronized (objectHandler) {
            // The decrement and the check share one lock on objectHandler, so concurrent callers
            // see one count; the Runnable runs on each call that leaves the count at zero or
            // below, e.g. 1 becomes 0 and it runs.
            int i = objectHandler.k - 1;
            objectHandler.k = i;
            if (i <= 0 && objectHandler.l != null) {
                ((Runnable) objectHandler.l).run();
            }
        }
    }
}
