/*
 * Holds a fixed list of sixteen integer ids in the order written, shared as one static instance.
 */
package app.ui;

import kotlin.collections.CollectionsKt;
import java.util.List;

public abstract class ItemIdList {
    public static final List ids = CollectionsKt.listOf(new Integer[]{14, 9,
            11, 10,
            28, 15,
            17, 16,
            30, 31,
            32, 2,
            34, 21,
            24, 27});
}
