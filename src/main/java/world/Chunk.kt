/*
 * Holds one chunk's entity lists and a 10 by 10 grid recording which static obstacle sits on each
 * tile. finishLoad rebuilds the grid after loading, and add and onEntityRemoved keep it current
 * afterwards. state and refCount track loading and use by groups.
 */
package world

import app.shop.Entity

/**
 * A world chunk: 10 x 10 tiles of 10 units (100 world units a side) at chunk index (chunkX, chunkY).
 * Written with the members WorldGrid and the save use.
 */
class Chunk(@JvmField val chunkX: Int, @JvmField val chunkY: Int) {
    /** Tile occupancy, [local x][local y]. */
    @JvmField val cells: Array<Array<Entity?>> = Array(10) { arrayOfNulls<Entity>(10) }
    /** Entities that live in the chunk (WorldGrid.attachDecor); saved as RegionObjects.l. */
    @JvmField val entities = ArrayList<Entity>()
    /** Objects attached to the chunk (WorldGrid.moveDecorTo); saved as RegionObjects.g. */
    @JvmField val attached = ArrayList<Entity>()
    /** Entities placed by cell (WorldGrid.relocateDecorToCell). */
    @JvmField val pending = ArrayList<Entity>()

    /** The lists of a chunk loaded in the background (WorldLoader state 0 -> 1), attached by BoardUpdater. */
    @JvmField var loadedEntities: List<Entity> = emptyList()
    @JvmField var loadedAttached: List<Entity> = emptyList()
    /** 0 = handed out, loading in the background; 1 = loaded; 2 = seen once by a group; 3 = ready. */
    @JvmField @Volatile var state = 3
    /** Number of ActiveGroups holding this chunk. */
    @JvmField var refCount = 0

    fun isReady(): Boolean = state == 3

    /** Rebuilds the tile occupancy from the chunk's entities once its lists are in place. */
    fun finishLoad() {
        // Cleared first so tiles from an earlier load do not survive. When two obstacles fall on
        // one tile, the later one in entities wins.
        for (column in cells) column.fill(null)
        for (e in entities) {
            if (!app.board.BoardRules.isStaticObstacle(e)) continue
            // Adding 5 before dividing puts the tile border halfway between multiples of 10. For
            // chunk (12, -4), an entity at (1200, -400) gives floor(120.5) - 120 = 0 and
            // floor(-39.5) + 40 = 0, so tile (0, 0). Truncation would give 1 for y, so Math.floor
            // is needed for negatives.
            val lx = Math.floor((e.position.x + 5f) / 10.0).toInt() - chunkX * 10
            val ly = Math.floor((e.position.y + 5f) / 10.0).toInt() - chunkY * 10
            if (lx in 0..9 && ly in 0..9) cells[lx][ly] = e
        }
    }

    /** A finished entity leaves the chunk: it no longer occupies its tile. */
    fun onEntityRemoved(entity: Entity) {
        for (column in cells) {
            // Compared by identity with every cell checked, so an entity on several tiles is
            // cleared from all of them.
            for (i in column.indices) if (column[i] === entity) column[i] = null
        }
    }

    /** Puts an entity on the tile under its position (ActionRunner: a building at the snapped cell). */
    fun add(entity: Entity) {
        val lx = Math.floor((entity.position.x + 5f) / 10.0).toInt() - chunkX * 10
        val ly = Math.floor((entity.position.y + 5f) / 10.0).toInt() - chunkY * 10
        // Unlike finishLoad, this does no static obstacle check and overwrites whatever held the
        // tile; positions outside the chunk are ignored.
        if (lx in 0..9 && ly in 0..9) cells[lx][ly] = entity
    }
}
