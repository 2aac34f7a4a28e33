/*
 * Matches entities for the build cursor inside a square around the cursor, not a circle.
 */
package callbacks

import app.board.PositionTracker
import app.game.ProcessingVisitor
import app.shop.Entity
import kotlin.math.abs
import kotlin.math.max

/**
 * Build-cursor test (kind 1, PositionTracker.cursorCheck): true for a live object with a shape
 * whose centre is within one tile (10 units) of the cursor tile at (cursorX, cursorY).
 * PositionTracker also makes kinds 0 and 2, which no code visits with; they match nothing.
 */
class TileCallback(private val kind: Int) : ProcessingVisitor {
    override fun visit(entity: Entity): Boolean {
        if (kind != 1 || entity.finished || entity.shape == null) return false
        val dx = abs(entity.position.x - PositionTracker.cursorX)
        val dy = abs(entity.position.y - PositionTracker.cursorY)
        // Taking the larger offset makes the test square. With the cursor at (20, 20), an entity
        // at (29, 15) gives 9 and matches; one at (30, 20) gives 10 and does not.
        return max(dx, dy) < 10f
    }
}
