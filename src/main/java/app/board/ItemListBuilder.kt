/*
 * Loads the saved objects of one grid cell from its region file and rebuilds them as entities. It
 * returns a pair of lists, or two nulls when the cell has no file.
 */
package app.board

import app.factory.Factory
import app.game.RegionObjects
import app.shop.Entity
import app.shop.ObjSavable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.FileSystem

class ItemListBuilder(
    private val cellX: Int,
    private val cellY: Int,
) {
    suspend fun run(): Pair<List<Entity>?, List<Entity>?> {
        val path = ResourceKeys.getRoot().resolve(
            ResourceKeys.formatKey(cellX, cellY),
        )
        if (!FileSystem.SYSTEM.exists(path)) return Pair(null, null)
        // The file is read on the IO dispatcher. A result that is not RegionObjects throws
        // ClassCastException.
        val saved = withContext(Dispatchers.IO) { ReadRegionFile(path, null).invokeSuspend(Result.success(Unit)) as RegionObjects }
        // Each saved item is built by Factory.create and then restored from itself; an item that
        // is not ObjSavable throws.
        val decor = saved.entities.map { WorldObjects.restore(Factory.create(it as ObjSavable), it) }
        val objects = saved.attached.map { WorldObjects.restore(Factory.create(it as ObjSavable), it) }
        return Pair(decor, objects)
    }
}
