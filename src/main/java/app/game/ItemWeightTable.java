/*
 * Fixed map from item id to carry weight, built once at class load and only read afterwards;
 * iteration follows the listed order.
 */
package app.game;

import kotlin.collections.MapsKt;

import kotlin.Pair;

import java.util.Map;

/**
 * Holds only the static map and is never instantiated.
 */
public abstract class ItemWeightTable {
    /**
     * A raw Map with Integer keys and values; e.g. id 10 gives 35 and id 22 gives 4, while an id
     * with no pair gives null.
     */
    public static final Map weights;

    static {
        // Each id appears only once, so no pair overwrites another. Unlike IndexLookup.orderedIds,
        // id 1 has no pair here, and ids from 100 upward appear only here.
        weights = MapsKt.mapOf(new Pair[]{new Pair(2, 20), new Pair(3, 8), new Pair(4, 12), new Pair(13, 15), 
        	new Pair(28, 40), new Pair(29, 15), new Pair(30, 14), new Pair(31, 16), new Pair(32, 19), new Pair(14, 16), 
        	new Pair(9, 25), new Pair(10, 35), new Pair(11, 31), new Pair(12, 14), new Pair(33, 12), new Pair(34, 35), 
        	new Pair(15, 28), new Pair(16, 12), new Pair(17, 13), new Pair(18, 14), new Pair(19, 12), new Pair(20, 18),
        	new Pair(21, 22), new Pair(22, 4), new Pair(23, 5), new Pair(24, 6), new Pair(25, 5), new Pair(26, 6), 
        	new Pair(27, 7), new Pair(100, 1), new Pair(101, 1), new Pair(102, 1), new Pair(103, 1), new Pair(104, 1), 
        	new Pair(201, 2), new Pair(202, 4), new Pair(203, 8), new Pair(204, 20), new Pair(205, 50), 
        	new Pair(301, 3), new Pair(302, 3), new Pair(303, 3), new Pair(108, 20), new Pair(109, 40), 
        	new Pair(110, 40), new Pair(111, 40)});
    }
}
