/*
 * Saves the chunk that holds a built object or farm, launching each write in its own coroutine.
 */
package app.data

import app.board.SaveRegionTask
import app.shop.Entity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import world.Chunk

/**
 * Keeps what the player builds (BuildMenu): a placed building or farm is saved with the chunk it
 * stands in, through the chunk's region file (SaveRegionTask).
 */
object EntityStore {
    /**
     * SupervisorJob keeps one failed save from cancelling the scope or the other saves in flight.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * save and saveFarm do the same thing: the whole chunk is written, not the single entity.
     */
    @JvmStatic
    fun save(entity: Entity) = saveChunk(entity.chunk)

    @JvmStatic
    fun saveFarm(entity: Entity) = saveChunk(entity.chunk)

    /** The snapshot is taken at once on the caller's thread (the frame's task); only the write runs later. */
    @JvmStatic
    fun saveChunk(chunk: Chunk?) {
        // An entity with no chunk is not saved.
        if (chunk == null) return
        scope.launch(start = CoroutineStart.UNDISPATCHED) { SaveRegionTask(chunk)() }
    }
}
