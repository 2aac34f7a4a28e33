/*
 * Loaded chunks, kept as a list and as a coordinate index.
 */
package app.game

import util.ChunkMap
import world.Chunk

/** The loaded chunks, indexed by chunk (x, y) and listed in load order (BoardUpdater fills both). */
class CellGrid {
    @JvmField val index = ChunkMap<Chunk>()
    @JvmField val chunks = ArrayList<Chunk>()

    /**
     * Returns null when no chunk is loaded at those coordinates.
     */
    fun chunkAt(cx: Int, cy: Int): Chunk? = index.get(cx, cy)
}
