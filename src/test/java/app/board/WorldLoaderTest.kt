/*
 * Hands a chunk to WorldLoader.cacheResult and waits for its background save to leave the cache
 * and write the file. It then loads chunk (12, -4) again with getOrLoad and compares the entities
 * and the attached list.
 */
package app.board

import app.billing.compose.ResourceRegistry
import app.shop.Entity
import world.Chunk
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WorldLoaderTest {
    @Test
    fun unloadedChunkLoadsBackFromItsFileWithTheSameObjects() = runBlocking {
        ResourceRegistry.appContext = RuntimeEnvironment.getApplication()
        val chunk = Chunk(12, -4)
        for ((i, layer) in listOf(308, 353, 318).withIndex()) {
            chunk.entities.add(Entity().apply { this.layer = layer; position.x = 1200f + i * 10f; position.y = -400f; position.hp = 1f; position.maxHp = 1f })
        }
        chunk.attached.add(Entity().apply { layer = 510; position.x = 1200f; position.y = -390f })

        WorldLoader.cacheResult(chunk)
        val file = ResourceKeys.getRoot().resolve(ResourceKeys.formatKey(12, -4)).toFile()
        // Polls every 10 ms with no time limit, so the test waits as long as the save stays in the
        // cache.
        while (WorldLoader.cache.containsKey(Pair(12, -4))) delay(10)
        assert(file.exists())

        val loaded = WorldLoader.getOrLoad(12, -4, true)
        // The loader attaches the saved list from its end (as written), so the order is not kept: compare as sets.
        assertEquals(chunk.entities.map { Triple(it.layer, it.position.x, it.position.y) }.toSet(), loaded.entities.map { Triple(it.layer, it.position.x, it.position.y) }.toSet())
        // The attached list holds a single element, so order does not matter there.
        assertEquals(listOf(510), loaded.attached.map { it.layer })
    }
}
