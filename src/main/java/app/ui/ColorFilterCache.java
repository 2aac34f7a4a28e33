/*
 * Keeps ready-made tint color filters and a growing map from raw color longs to filters, so
 * repeated draws of one color reuse a single filter object. The static block seeds the map with
 * seven entries. forColor reads the map and adds an entry on each miss until the map passes 1000
 * entries.
 */
package app.ui;

import util.AppLogger;
import java.util.LinkedHashMap;
import androidx.compose.ui.graphics.ColorFilter;
import kotlin.collections.MapsKt;

public abstract class ColorFilterCache {

    /**
     * Field initializers and the static block run in textual order, so whiteFilter and redFilter
     * are already set when the block stores them in pairs.
     */
    public static final ColorFilter whiteFilter = ColorFilters.Companion.tint(Colors.Companion.White);
    public static final ColorFilter redFilter = ColorFilters.Companion.tint(Colors.Companion.Red);
    /**
     * darkFilter, lightFilter, grayFilter and dangerFilter are built but never put into filterCache.
     */
    public static final ColorFilter darkGreenFilter;
    public static final ColorFilter darkFilter;
    public static final ColorFilter lightFilter;
    public static final ColorFilter grayFilter;
    public static final ColorFilter dangerFilter;
    public static final LinkedHashMap filterCache;

    static {
        // There is one slot per seeded entry. Each key is a raw long as forColor receives it, and
        // for the last four entries it is the same long passed to Color for that filter.
        kotlin.Pair[] pairs = new kotlin.Pair[7];
        ColorFilter greenFilter = ColorFilters.Companion.tint(Colors.Companion.Green);
        darkGreenFilter = ColorFilters.Companion.tint(androidx.compose.ui.graphics.ColorKt.Color(4278237952L));
        darkFilter = ColorFilters.Companion.tint(androidx.compose.ui.graphics.ColorKt.Color(4278220544L));
        ColorFilter orangeFilter = ColorFilters.Companion.tint(androidx.compose.ui.graphics.ColorKt.Color(4294934272L));
        ColorFilter yellowFilter = ColorFilters.Companion.tint(androidx.compose.ui.graphics.ColorKt.Color(4294946846L));
        ColorFilter completeFilter = ColorFilters.Companion.tint(androidx.compose.ui.graphics.ColorKt.Color(2298458142L));
        lightFilter = ColorFilters.Companion.tint(Colors.Companion.Yellow);
        grayFilter = ColorFilters.Companion.tint(Colors.Companion.DarkGray);
        dangerFilter = ColorFilters.Companion.tint(androidx.compose.ui.graphics.ColorKt.Color(4281225534L)); // HudScreenKt.dangerColor
        pairs[0] = new kotlin.Pair(4294967295L, whiteFilter);
        pairs[1] = new kotlin.Pair(4294901760L, redFilter);
        pairs[2] = new kotlin.Pair(4278255360L, greenFilter);
        pairs[3] = new kotlin.Pair(4278237952L, darkGreenFilter);
        pairs[4] = new kotlin.Pair(4294934272L, orangeFilter);
        pairs[5] = new kotlin.Pair(4294946846L, yellowFilter);
        pairs[6] = new kotlin.Pair(2298458142L, completeFilter);
        filterCache = MapsKt.linkedMapOf(pairs);
    }

    /** Returns a cached filter for the color, falling back to the white filter once the cache grows too large. */
    public static ColorFilter forColor(long color) {
        LinkedHashMap filterCache = ColorFilterCache.filterCache;
        // The long argument is boxed to a Long for the lookup, which matches the Long keys stored
        // by the static block and by put below.
        ColorFilter cached = (ColorFilter) filterCache.get(color);
        if (cached != null) {
            return cached;
        }
        // Starting from the seven seeds, a map holding 1000 entries still takes one more and
        // reaches 1001. After that, each miss logs an error and returns whiteFilter without
        // caching it, so later new colors are drawn white.
        if (filterCache.size() > 1000) {
            AppLogger.error("Color filters cache size is big", null);
            return ColorFilterCache.whiteFilter;
        }
        ColorFilter filter = ColorFilters.Companion.tint(androidx.compose.ui.graphics.ColorKt.Color(color));
        filterCache.put(color, filter);
        return filter;
    }
}
