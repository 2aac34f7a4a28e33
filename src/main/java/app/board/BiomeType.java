/*
 * COMMON has ordinal 0 and INSECTS has ordinal 3, and these ordinals are the values the
 * generator's switches see.
 */
package app.board;

/**
 * Biome of a chunk. MapGenerator switches on the ordinals (floor and terrain tiles), so this order
 * decides every generated world.
 */
public enum BiomeType {
    COMMON,
    VOLCANIC,
    TOXIC,
    INSECTS;
}
