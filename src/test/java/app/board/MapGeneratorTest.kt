/*
 * Checks that map generation is seeded by chunk, so the same chunk gets the same floor and
 * terrain. Also checks that placed spawns never share a cell.
 */
package app.board

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class MapGeneratorTest {
    // The seeded part of a chunk: its floor tiles and its terrain (rocks), as (x, y, layer).
    private fun seededLayout(chunkX: Int, chunkY: Int): List<Triple<Float, Float, Int>> {
        val level = MapGenerator.generateLevel(chunkX, chunkY)
        val floor = level.allEntities!!.filter { it.layer in 510..514 }
        val terrain = level.entities!!.filter { it.layer == 308 || it.layer == 309 || it.layer == 328 || it.layer == 329 }
        // Sorted by x, y, then layer, so the comparison does not depend on generation order.
        return (floor + terrain).map { Triple(it.position.x, it.position.y, it.layer) }.sortedWith(compareBy({ it.first }, { it.second }, { it.third }))
    }

    @Test
    fun sameChunkGivesSameLayoutAndAnotherChunkAnother() {
        val first = seededLayout(4, 7)
        assertEquals(first, seededLayout(4, 7))
        // Only the layer sequences are compared, since positions of different chunks always
        // differ.
        assertNotEquals(first.map { it.third }, seededLayout(5, 9).map { it.third })
    }

    @Test
    fun spawnsPlacedAtFreeCellsNeverShareACell() {
        val placed = (301..307) + (351..353) + (101..127) + listOf(320, 327, 401, 402)
        for (chunkX in -20..20) for (chunkY in -20..20) {
            val cells = MapGenerator.generateLevel(chunkX, chunkY).entities!!
                .filter { it.layer in placed }.map { it.position.x to it.position.y }
            // A duplicate (x, y) shrinks the set, so equal sizes mean every cell is distinct. The
            // message names the failing chunk out of the 41 by 41 range.
            assertEquals("chunk $chunkX,$chunkY", cells.size, cells.toSet().size)
        }
    }
}
