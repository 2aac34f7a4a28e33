/*
 * Checks CoordMath for negative x. toCell gives tile n for x in [10n − 5, 10n + 5), and cellOffset
 * wraps the tile into 0–9 within its chunk, also below zero.
 */
package app.grid;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoordMathTest {
    @Test
    public void negativeWorldXFallsInTheTileBelowAndItsLocalIndexWraps() {
        // Tile -1 covers [-15, -5): it is the last tile (9) of chunk -1.
        assertEquals(-1, CoordMath.toCell(-7f));
        assertEquals(9, CoordMath.cellOffset(-7f));
        // Tile 0 covers [-5, 5).
        assertEquals(0, CoordMath.toCell(-3f));
        assertEquals(0, CoordMath.cellOffset(-3f));
        // Tile -12 is local tile 8 of chunk -2.
        assertEquals(-12, CoordMath.toCell(-118f));
        assertEquals(8, CoordMath.cellOffset(-118f));
    }
}
