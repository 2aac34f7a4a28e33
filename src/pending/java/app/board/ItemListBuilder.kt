package app.board

import app.factory.Factory
import app.game.ChunkSave
import app.shop.Entity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.FileSystem

class ItemListBuilder(
    private val cellX: Int,
    private val cellY: Int,
) {
    suspend fun run(): Pair<List<Entity>?, List<Entity>?> {
        val path = ResourceKeys.root.resolve(
            ResourceKeys.fileName(cellX, cellY),
        )
        // A missing file returns (null, null), which leads WorldLoader to generate the cell.
        if (!FileSystem.SYSTEM.exists(path)) return Pair(null, null)
        val saved: ChunkSave = withContext(Dispatchers.IO) { ChunkReader(path).run() }
        // Decor and objects keep the order they were saved in.
        val decor = saved.decor.map { Factory.create(it) }
        val objects = saved.objects.map { Factory.create(it) }
        return Pair(decor, objects)
    }
}
