package app.ui;

import app.util.AppLog;
import java.util.LinkedHashMap;

public abstract class ColorFilterCache {

    /**
     * These initialize before the static block, so pairs[0] and pairs[1] see non-null filters.
     */
    public static final x0.j_2 whiteFilter = b5.h_2.e(x0.p_2.e);
    public static final x0.j_2 blackFilter = b5.h_2.e(x0.p_2.f);
    /**
     * darkFilter, lightFilter, grayFilter and redFilter are built but never put into filterCache.
     */
    public static final x0.j_2 darkGreenFilter;
    public static final x0.j_2 darkFilter;
    public static final x0.j_2 lightFilter;
    public static final x0.j_2 grayFilter;
    public static final x0.j_2 redFilter;
    public static final LinkedHashMap filterCache;

    static {
        p7.e_2[] pairs = new p7.e_2[7];
        x0.j_2 greenFilter = b5.h_2.e(x0.p_2.g);
        darkGreenFilter = b5.h_2.e(androidx.compose.ui.graphics.a_2.c(4278237952L));
        darkFilter = b5.h_2.e(androidx.compose.ui.graphics.a_2.c(4278220544L));
        x0.j_2 orangeFilter = b5.h_2.e(androidx.compose.ui.graphics.a_2.c(4294934272L));
        x0.j_2 yellowFilter = b5.h_2.e(androidx.compose.ui.graphics.a_2.c(4294946846L));
        x0.j_2 completeFilter = b5.h_2.e(androidx.compose.ui.graphics.a_2.c(2298458142L));
        lightFilter = b5.h_2.e(x0.p_2.i);
        grayFilter = b5.h_2.e(x0.p_2.b);
        redFilter = b5.h_2.e(HudScreenKt.dangerColor);
        pairs[0] = new p7.e_2(4294967295L, whiteFilter);
        pairs[1] = new p7.e_2(4294901760L, blackFilter);
        pairs[2] = new p7.e_2(4278255360L, greenFilter);
        pairs[3] = new p7.e_2(4278237952L, darkGreenFilter);
        pairs[4] = new p7.e_2(4294934272L, orangeFilter);
        pairs[5] = new p7.e_2(4294946846L, yellowFilter);
        pairs[6] = new p7.e_2(2298458142L, completeFilter);
        filterCache = q7.z_2.G0(pairs);
    }

    /** Returns a cached filter for the color, falling back to the white filter once the cache grows too large. */
    public static x0.j_2 forColor(long color) {
        LinkedHashMap filterCache = ColorFilterCache.filterCache;
        x0.j_2 cached = (x0.j_2) filterCache.get(color);
        if (cached != null) {
            return cached;
        }
        // Past 1000 entries a miss logs and returns whiteFilter without caching, so the map stays
        // at most 1001 entries and every later miss logs again.
        if (filterCache.size() > 1000) {
            a8.c_2 handler = AppLog.handler;
            AppLog.log("Color filters cache size is big", null);
            return ColorFilterCache.whiteFilter;
        }
        x0.j_2 filter = b5.h_2.e(androidx.compose.ui.graphics.a_2.c(color));
        filterCache.put(color, filter);
        return filter;
    }
}
