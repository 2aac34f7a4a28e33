/*
 * Callback that prepares one empty region entry for each chunk it is given.
 */
package app.game

import util.ChunkMap
import world.Chunk

/** Save pass of ConfigSaver: registers an empty RegionObjects for each loaded chunk around the player. */
class ChunkRegionRegistrar(private val regions: ChunkMap<RegionObjects>, @Suppress("unused") private val kind: Int) : (Chunk) -> Unit {
    override fun invoke(chunk: Chunk) {
        // An existing entry at the same coordinates is replaced by an empty one.
        regions.put(chunk.chunkX, chunk.chunkY, RegionObjects(chunk.chunkX, chunk.chunkY))
    }
}
