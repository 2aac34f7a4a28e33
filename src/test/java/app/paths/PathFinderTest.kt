/*
 * Checks that PathFinder.findPath routes around a wall of rocks inside one chunk. finishLoad fills
 * the chunk's cells from its entities, and the free predicate treats in-bounds empty cells as
 * walkable.
 */
package app.paths

import app.core.GridPos
import app.shop.Entity
import world.Chunk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PathFinderTest {
    @Test
    fun pathGoesAroundAnObstacle() {
        // A rock wall across tile column 5, rows 0..8, in chunk (0, 0); row 9 stays open.
        val chunk = Chunk(0, 0)
        for (y in 0..8) {
            // x = 50 is tile column 5, and y = 0, 10, … 80 are rows 0 to 8.
            chunk.entities.add(Entity().apply { layer = 308; position.x = 50f; position.y = y * 10f })
        }
        chunk.finishLoad()
        // Only the chunk's 10×10 cells count, so the path cannot leave the chunk to get around the
        // wall.
        val free: (GridPos) -> Boolean = { p -> p.x in 0..9 && p.y in 0..9 && chunk.cells[p.x][p.y] == null }

        val result = PathResult()
        PathFinder.findPath(GridPos(2, 2), GridPos(8, 2), free, result)

        assertEquals(GridPos(2, 2), result.cells.first())
        assertEquals(GridPos(8, 2), result.cells.last())
        // The only gap is row 9, so the path must pass through it.
        assertTrue(result.cells.any { it.y == 9 })
        for (cell in result.cells) assertNull(chunk.cells[cell.x][cell.y])
        // 6 steps east plus 7 down and 7 back up around the wall end.
        assertEquals(6 + 7 + 7 + 1, result.cells.size)
    }
}
