/*
 * Saves a chunk with SaveRegionTask, reads its region file back with ReadRegionFile and rebuilds
 * the objects with Factory.create. It then checks the layers and positions of the entities and of
 * the attached list.
 */
package app.board

import app.billing.compose.ResourceRegistry
import app.factory.Factory
import app.game.RegionObjects
import app.shop.Entity
import app.shop.ObjSavable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import world.Chunk

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegionFileTest {
    @Test
    fun unloadedChunkReadsBackFromItsFileWithTheSameObjects() = runBlocking {
        ResourceRegistry.appContext = RuntimeEnvironment.getApplication()
        val chunk = Chunk(12, -4)
        for ((i, layer) in listOf(308, 353, 318).withIndex()) {
            chunk.entities.add(Entity().apply { this.layer = layer; position.x = 1200f + i * 10f; position.y = -400f; position.hp = 1f; position.maxHp = 1f })
        }
        chunk.entities.add(Entity().apply { layer = 110; isPlayer = true }) // the player is not saved
        chunk.attached.add(Entity().apply { layer = 510; position.x = 1200f; position.y = -390f })

        SaveRegionTask(chunk)()

        val file = ResourceKeys.getRoot().resolve(ResourceKeys.formatKey(12, -4))
        // Calling invokeSuspend with a Unit result runs the read on this thread and returns the
        // RegionObjects.
        val saved = ReadRegionFile(file, null).invokeSuspend(Result.success(Unit)) as RegionObjects
        val objects = saved.entities.map { Factory.create(it as ObjSavable) }
        // take(3) leaves out the player, so equal lists show that the player was not written and
        // that the other three kept their order.
        assertEquals(chunk.entities.take(3).map { Triple(it.layer, it.position.x, it.position.y) }, objects.map { Triple(it.layer, it.position.x, it.position.y) })
        assertEquals(listOf(510), saved.attached.map { Factory.create(it as ObjSavable).layer })
    }
}
