package app.game;

import collections.ImmutableMaps;

import tuples.Coord;

import java.util.Map;

public abstract class LevelRangeTable {
    public static final Map levelRanges;

    static {
        // Each id appears only once, so no pair overwrites another. Unlike IndexLookup.orderedIds,
        // id 1 has no pair here, and ids from 100 upward appear only here.
        levelRanges = ImmutableMaps.mapOf(new Coord[]{new Coord(2, 20), new Coord(3, 8), new Coord(4, 12), new Coord(13, 15), 
        	new Coord(28, 40), new Coord(29, 15), new Coord(30, 14), new Coord(31, 16), new Coord(32, 19), new Coord(14, 16), 
        	new Coord(9, 25), new Coord(10, 35), new Coord(11, 31), new Coord(12, 14), new Coord(33, 12), new Coord(34, 35), 
        	new Coord(15, 28), new Coord(16, 12), new Coord(17, 13), new Coord(18, 14), new Coord(19, 12), new Coord(20, 18),
        	new Coord(21, 22), new Coord(22, 4), new Coord(23, 5), new Coord(24, 6), new Coord(25, 5), new Coord(26, 6), 
        	new Coord(27, 7), new Coord(100, 1), new Coord(101, 1), new Coord(102, 1), new Coord(103, 1), new Coord(104, 1), 
        	new Coord(201, 2), new Coord(202, 4), new Coord(203, 8), new Coord(204, 20), new Coord(205, 50), 
        	new Coord(301, 3), new Coord(302, 3), new Coord(303, 3), new Coord(108, 20), new Coord(109, 40), 
        	new Coord(110, 40), new Coord(111, 40)});
    }
}
