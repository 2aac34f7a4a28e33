/*
 * Builds a fixed order of 30 item ids once, at class load, plus a reverse map from each id to its
 * zero-based position in that order.
 */
package app.game;

import kotlin.collections.CollectionsKt;

import java.util.LinkedHashMap;
import java.util.List;

public abstract class IndexLookup {
    public static final List orderedIds;
    public static final LinkedHashMap indexById;

    static {
        orderedIds = CollectionsKt.listOf(new Integer[]{1, 2, 3, 4, 13, 14, 9, 11, 15, 10, 28, 29, 30, 31, 32, 16, 17, 18, 19, 20,
        	21, 22, 23, 24, 25, 26, 27, 33, 12, 34});
        int index = 0;
        final LinkedHashMap linkedHashMap = new LinkedHashMap();
        // maps each id to its position in orderedIds
        for (final Object next : orderedIds) {
            final int nextIndex = index + 1;
            // Guard from Kotlin's indexed iteration; it trips only after Int.MAX_VALUE entries, so
            // it never fires for this 30-element list.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // For example, id 1 maps to 0, id 13 to 4 and id 12 to 28; an id not listed, such as
            // 5, has no entry.
            linkedHashMap.put(((Number) next).intValue(), index);
            index = nextIndex;
        }
        indexById = linkedHashMap;
    }
}
