/*
 * Builds error objects for two ad failures, showing an ad that is not loaded and missing query
 * info metadata, each reporting the domain string GMA.
 */
package app.work.foreground;

import adrequest.AdRequestInfo;

public final class a_2 extends g_2 {

    public a_2(Enum error, String message, Object[] params) {
        super(error, message, params);
    }

    public static a_2 a(AdRequestInfo adRequestInfo) {
        String format = String.format("Cannot show ad that is not loaded for placement %s", adRequestInfo.adId);
        // The parameter array repeats the ad id, then the ad unit id, then the formatted message,
        // in that order.
        return new a_2(b_2.AD_NOT_LOADED_ERROR, format, new Object[]{adRequestInfo.adId, adRequestInfo.adUnitId, format});
    }

    public static a_2 b(AdRequestInfo adRequestInfo) {
        String format = String.format("Missing queryInfoMetadata for ad %s", adRequestInfo.adId);
        return new a_2(b_2.QUERY_NOT_FOUND_ERROR, format, new Object[]{adRequestInfo.adId, adRequestInfo.adUnitId, format});
    }

    @Override
    public final String getDomain() {
        return "GMA";
    }
}
