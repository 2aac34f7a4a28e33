package world

import app.shop.Entity

/**
 * A world chunk: 10 x 10 tiles of 10 units (100 world units a side) at chunk index (chunkX, chunkY).
 * Written with the members WorldGrid and the save use (issue 7); the chunk model is issue 5's.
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

    /** A finished entity leaves the chunk: it no longer occupies its tile. */
    fun onEntityRemoved(entity: Entity) {
        for (column in cells) {
            for (i in column.indices) if (column[i] === entity) column[i] = null
        }
    }
}
