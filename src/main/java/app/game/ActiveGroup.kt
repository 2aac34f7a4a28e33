/*
 * Holds one tracked position with its loaded chunks, kept both as a list and as a coordinate
 * index.
 */
package app.game

import app.shop.ObjData
import world.Chunk

/** The chunks kept loaded around a tracked position (the player's, GameCycleInit). */
class ActiveGroup(@JvmField val position: ObjData) {
    @JvmField var active = true
    /**
     * chunks and index must be changed together.
     */
    @JvmField val chunks = ArrayList<Chunk>()
    /** The same chunks by index, so a chunk is added to the group once (BoardUpdater). */
    @JvmField val index = util.ChunkMap<Chunk>()
}
