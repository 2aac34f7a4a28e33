/*
 * Writes one chunk's live entities and attached objects to its region file, named from the chunk
 * coordinates under regionDir.
 */
package app.board

import app.game.RegionObjects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import world.Chunk

/**
 * Only enabled entities and gates that are neither finished nor players are saved. Gates are copied
 * to a list first. The snapshot is built on the caller's thread, and only the write runs on
 * Dispatchers.IO.
 */
class SaveRegionTask(private val chunk: Chunk) {
  suspend operator fun invoke() {
    val savable = RegionObjects(chunk.chunkX, chunk.chunkY)
    for (entity in chunk.entities) {
      // Finished, player and disabled entities are skipped, so a chunk holding only such entities
      // saves empty lists.
      if (entity.finished || entity.isPlayer || !entity.enabled) continue
      val objSavable = entity.toSavable()
      savable.entities.add(objSavable)
    }
    for (gate in chunk.attached.toList()) {
      if (gate.finished || gate.isPlayer || !gate.enabled) continue
      val objSavable = gate.toSavable()
      savable.attached.add(objSavable)
    }
    val target = ResourceKeys.regionDir.value.resolve(ResourceKeys.formatKey(chunk.chunkX, chunk.chunkY))
    withContext(Dispatchers.IO) {
      // The write lambda runs by calling invokeSuspend directly with a success resume value and a
      // null continuation, and its return value is discarded.
      WriteRegionFile(target, savable, null).invokeSuspend(Result.success(Unit))
    }
  }
}
