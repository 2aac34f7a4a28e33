/*
 * Checks that AngleMath.toCell gives the chunk of a world x: CoordMath.toCell's tile index
 * floor-divided by 10. Negative x therefore rounds down to -1 and -2 rather than toward zero.
 */
package weapons;

import static org.junit.Assert.assertEquals;

import app.grid.CoordMath;
import org.junit.Test;

public class AngleMathTest {
    @Test
    public void chunkIndexHoldsTheTilesOfItsLocalGrid() {
        // Chunk n holds tiles 10n..10n+9, so world x = 94 (tile 9) is chunk 0 and x = 96 (tile 10) chunk 1.
        assertEquals(0, AngleMath.toCell(94f));
        assertEquals(1, AngleMath.toCell(96f));
        assertEquals(-1, AngleMath.toCell(-7f));
        assertEquals(-2, AngleMath.toCell(-118f));
        for (float x = -250f; x < 250f; x += 2.5f) {
            assertEquals("x = " + x, Math.floorDiv(CoordMath.toCell(x), 10), AngleMath.toCell(x));
        }
    }
}
