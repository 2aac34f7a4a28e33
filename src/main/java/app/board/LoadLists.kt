/*
 * Gets one chunk's two entity lists, preferring the stored pair and otherwise generating the
 * level, then marks the chunk as filled.
 */
package app.board

import world.Chunk

/**
 * Fills a chunk handed out in state 0 in the background: its region file, else the generator. The
 * lists wait in the chunk (state 1) until BoardUpdater attaches them on the game thread.
 */
class LoadLists(private val gridX: Int, private val gridY: Int, private val chunk: Chunk) {
    suspend fun run() {
        val pair = WorldLoader.fetchPair(gridX, gridY)
        val first = pair.first
        val second = pair.second
        // Both halves must be present, so a stored pair with either side null is treated as
        // missing and the level is generated again.
        if (first != null && second != null) {
            chunk.loadedEntities = first
            chunk.loadedAttached = second
        } else {
            val result = MapGenerator.generateLevel(gridX, gridY)
            chunk.loadedEntities = result.entities ?: emptyList()
            chunk.loadedAttached = result.allEntities ?: emptyList()
        }
        // The state is set last, after both lists are assigned, so a check for state 1 never sees
        // a half-filled chunk.
        chunk.state = 1
    }
}
