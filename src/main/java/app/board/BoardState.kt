/*
 * Keeps the cell in front of the player in selectedCell and removes what the player built there.
 * refresh takes the current build point from PositionTracker and rounds it to cell indices.
 * isRemovable and removeAt both find the entity through builtAt, which searches only the chunk
 * that contains that cell.
 */
package app.board

import app.data.EntityStore
import app.game.WorldGrid
import app.shop.Entity
import weapons.AngleMath

/**
 * The build bar's remove cell (TryRemoveRef): the grid cell in front of the player, where a
 * building would be placed (PositionTracker's snapped point), and what the player built there.
 */
object BoardState {
    class Cell(@JvmField val row: Int, @JvmField val column: Int)

    @JvmStatic
    var selectedCell = Cell(0, 0)
        private set

    @JvmStatic
    fun refresh() {
        PositionTracker.updatePosition()
        val pos = PositionTracker.buildPoint
        // A build point at (24, 36) gives 2.4 and 3.6, which round to row 2 and column 4.
        selectedCell = Cell(Math.round(pos.x / 10f), Math.round(pos.y / 10f))
    }

    /** Only what the player built (label "p", BuildMenu's placeBuilding/placeFarm) can be removed. */
    @JvmStatic
    fun isRemovable(row: Int, column: Int): Boolean = builtAt(row, column) != null

    /** The object leaves its chunk and tile, and the chunk is saved without it. */
    @JvmStatic
    fun removeAt(cell: Cell) {
        val entity = builtAt(cell.row, cell.column) ?: return
        val chunk = entity.chunk ?: return
        // The chunk is told first, while the entity is still in its list and still points at the
        // chunk.
        chunk.onEntityRemoved(entity)
        chunk.entities.remove(entity)
        entity.chunk = null
        EntityStore.saveChunk(chunk)
    }

    private fun builtAt(row: Int, column: Int): Entity? {
        // A cell with no chunk yields null, so isRemovable is false and removeAt does nothing.
        val chunk = WorldGrid.grid.chunkAt(AngleMath.toCell(row * 10f), AngleMath.toCell(column * 10f)) ?: return null
        return chunk.entities.firstOrNull {
            it.label == "p" && Math.round(it.position.x / 10f) == row && Math.round(it.position.y / 10f) == column
        }
    }
}
