/*
 * Tests a segment for blocking by sampling points from one end to the other and asking WorldGrid
 * whether each point's tile is occupied. The first occupied tile ends the test with false.
 */
package app.grid

import app.game.WorldGrid
import kotlin.math.ceil
import kotlin.math.sqrt

/** Whether a straight segment crosses no occupied grid cell (weapons' aim test, enemies' direct chase). */
object LineOfSight {
    /**
     * Samples the segment every [step] units; the shooter's and the target's own cells are left out
     * when [skipStart] / [skipEnd] are set; [trusted] counts locked decor as blocking too.
     */
    @JvmStatic
    fun isClear(x1: Float, y1: Float, x2: Float, y2: Float, step: Float, skipStart: Boolean, skipEnd: Boolean, trusted: Boolean): Boolean {
        val dx = x2 - x1
        val dy = y2 - y1
        // There is at least one interval, so a zero-length segment still tests its end tile. A
        // 25-unit segment at step 10 gives 3 intervals.
        val samples = ceil(sqrt(dx * dx + dy * dy) / step).toInt().coerceAtLeast(1)
        val startX = CoordMath.toCell(x1)
        val startY = CoordMath.toCell(y1)
        val endX = CoordMath.toCell(x2)
        val endY = CoordMath.toCell(y2)
        // The range is inclusive, so samples + 1 points are tested, both ends among them: t = 0,
        // 1/3, 2/3 and 1 in the example above.
        for (i in 0..samples) {
            val t = i.toFloat() / samples
            val cx = CoordMath.toCell(x1 + dx * t)
            val cy = CoordMath.toCell(y1 + dy * t)
            if (skipStart && cx == startX && cy == startY) continue
            if (skipEnd && cx == endX && cy == endY) continue
            if (WorldGrid.isOccupied(cx, cy, trusted)) return false
        }
        return true
    }
}
