/*
 * Produces a Chunk for a grid coordinate, trying sources in order: a chunk handed back through
 * cacheResult, then entity lists held in WorldGrid. For the current chunk it then reads the region
 * file and, failing that, asks MapGenerator. A chunk not marked current is returned in state 0 and
 * filled by LoadLists on the IO scope. Filled chunks are set to state 3, and a mutex guards the
 * cache map.
 */
package app.board

import app.game.WorldGrid
import world.Chunk
import app.level.LevelData
import app.shop.Entity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

object WorldLoader {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val mutex = Mutex()
    val cache = mutableMapOf<Pair<Int, Int>, Chunk>()

    suspend fun getOrLoad(gridX: Int, gridY: Int, isCurrentChunk: Boolean): Chunk {
        val coord: Pair<Int, Int> = Pair(gridX, gridY)
        mutex.lock(null)
        val cached: Chunk? = try {
            // Taking a cached chunk removes it, so a second call for the same coordinate builds a
            // new one.
            cache[coord]?.also { cache.remove(coord) }
        } finally {
            mutex.unlock(null)
        }
        if (cached != null) return cached

        val decorList = WorldGrid.savedEntities.get(gridX, gridY)
        val objList = WorldGrid.savedAttached.get(gridX, gridY)
        // Both lists must be present. If only one is, this path is skipped and that list stays in
        // WorldGrid.
        if (decorList != null && objList != null) {
            val chunk = Chunk(gridX, gridY)
            // Decor entries go through attachDecor and attached entries through moveDecorTo, each
            // list walked from its last index down.
            for (i in decorList.indices.reversed()) WorldGrid.attachDecor(decorList[i], chunk)
            for (i in objList.indices.reversed()) WorldGrid.moveDecorTo(objList[i], chunk)
            chunk.finishLoad()
            chunk.state = 3
            // The saved lists are removed only after the chunk is filled, so they feed at most one
            // chunk.
            WorldGrid.savedEntities.remove(gridX, gridY)
            WorldGrid.savedAttached.remove(gridX, gridY)
            return chunk
        }

        if (!isCurrentChunk) {
            // State 0: the chunk is handed out now and filled in the background.
            val chunk = Chunk(gridX, gridY)
            chunk.state = 0
            scope.launch { LoadLists(gridX, gridY, chunk).run() }
            return chunk
        }

        val chunk = Chunk(gridX, gridY)
        // fetchPair turns any failure other than cancellation into two nulls, which sends this
        // coordinate to MapGenerator.
        val pair: Pair<List<Entity>?, List<Entity>?> = fetchPair(gridX, gridY)
        if (pair.first != null && pair.second != null) {
            for (i in pair.first!!.indices.reversed()) WorldGrid.attachDecor(pair.first!![i], chunk)
            for (i in pair.second!!.indices.reversed()) WorldGrid.moveDecorTo(pair.second!![i], chunk)
        } else {
            val result: LevelData = MapGenerator.generateLevel(gridX, gridY)
            result.entities?.let { list ->
                for (obj in list) WorldGrid.attachDecor(obj, chunk)
            }
            result.allEntities?.let { list ->
                for (obj in list) WorldGrid.moveDecorTo(obj, chunk)
            }
        }
        chunk.finishLoad()
        chunk.state = 3
        return chunk
    }

    suspend fun cacheResult(chunk: Chunk) {
        // Only fully loaded chunks in state 3 are cached; a chunk still in state 0 is ignored.
        if (chunk.state != 3) return
        val gx = chunk.chunkX
        val gy = chunk.chunkY
        val coord: Pair<Int, Int> = Pair(gx, gy)
        mutex.lock(null)
        try {
            cache[coord] = chunk
        } finally {
            mutex.unlock(null)
        }
        // ApplyResults starts on the IO scope after the chunk is already in the cache, so
        // getOrLoad may take the chunk before ApplyResults finishes.
        scope.launch { ApplyResults(chunk, gx, gy, coord).run() }
    }

    suspend fun fetchPair(gridX: Int, gridY: Int): Pair<List<Entity>?, List<Entity>?> =
        try {
            withContext(Dispatchers.IO) { ItemListBuilder(gridX, gridY).run() }
        } catch (e: Exception) {
            // Cancellation is rethrown so the caller's coroutine still cancels instead of falling
            // back to generation.
            if (e is CancellationException) throw e
            Pair(null, null)
        }
}
