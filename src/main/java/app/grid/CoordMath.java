/*
 * Maps world coordinates to tile indices, rounding to the nearest multiple of 10, and to a tile's
 * place within its chunk.
 */
package app.grid;

/** Tiles are 10 world units wide, centred on multiples of 10; a chunk holds 10 x 10 tiles. */
public final class CoordMath {

    /** Tile index of a world coordinate: tile n covers [10n - 5, 10n + 5). */
    public static int toCell(float x) {
        int cell = (int) ((x + 5.0f) / 10.0f);
        // The cast truncates toward zero, so negative inputs step down one: x = -12 gives
        // (int)(-0.7) = 0, then -1, the tile covering [-15, -5).
        if (!(x + 5.0f >= 0.0f)) {
            cell--;
        }
        return cell;
    }

    /** Index 0..9 of that tile inside its chunk. */
    public static int cellOffset(float x) {
        // floorMod keeps negative tiles in range: tile -1 gives offset 9, not -1.
        return Math.floorMod(toCell(x), 10);
    }
}
