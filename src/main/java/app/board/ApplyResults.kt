/*
 * Writes one evicted chunk through SaveRegionTask, then removes its WorldLoader cache entry under
 * the mutex whether the save returned or threw.
 */
package app.board

import world.Chunk

/**
 * Saves an evicted chunk to its region file. Until the file is written the chunk waits in
 * WorldLoader's cache, so a request for it meanwhile gets the chunk and not a half-written file;
 * afterwards the entry is dropped (unless the chunk was handed out or replaced).
 */
class ApplyResults(private val chunk: Chunk, private val gridX: Int, private val gridY: Int, private val coord: Pair<Int, Int>) {
    suspend fun run() {
        try {
            SaveRegionTask(chunk)()
        } finally {
            // The lock is taken only after the save, so the mutex is never held while the file is
            // written.
            WorldLoader.mutex.lock(null)
            try {
                if (WorldLoader.cache[coord] === chunk) WorldLoader.cache.remove(coord)
            } finally {
                WorldLoader.mutex.unlock(null)
            }
        }
    }
}
