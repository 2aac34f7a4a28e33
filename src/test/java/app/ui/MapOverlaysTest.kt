/*
 * Checks that one world frame drawn by MapOverlays.DrawOverlay puts an entity's sprite at its
 * camera-mapped screen position. The world is built by hand. A single chunk at the origin is
 * registered in the grid's index, its chunk list and one active group. A layer 312 house is
 * relocated into it, and the buffers are rebuilt before any frame. The test bumps a frame counter
 * between renders, then maps world points through CameraHolder.camera and compares the pixels
 * there with the house icon's centre pixel and with transparency.
 */
package app.ui

import android.app.Application
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import app.billing.compose.ResourceRegistry
import app.game.ActiveGroup
import app.game.GameState
import app.game.WorldGrid
import app.game.spawn.PendingDrawable
import app.shop.Entity
import app.shop.ObjData
import app.sprite.SpriteKind
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import world.Chunk

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapOverlaysTest {
    @Test
    fun aFrameOfTheWorldDrawsAnEntitysSpriteAtItsScreenPosition() {
        val app = RuntimeEnvironment.getApplication()
        ResourceRegistry.appContext = app
        ResourceRegistry.resources = app.resources
        // One loaded chunk around the player at (0, 0) holding a house (layer 312) at (20, 10).
        WorldGrid.grid.chunks.clear()
        // Drops any chunk another test left at the origin before putting this one in its place.
        WorldGrid.grid.index.remove(0, 0)
        val chunk = Chunk(0, 0)
        WorldGrid.grid.index.put(0, 0, chunk)
        WorldGrid.grid.chunks.add(chunk)
        WorldGrid.activeGroups.clear()
        WorldGrid.activeGroups.add(ActiveGroup(ObjData()).also { it.chunks.add(chunk) })
        GameState.playerX = 0f
        GameState.playerY = 0f
        val house = Entity().apply { position.x = 20f; position.y = 10f; layer = 312 }
        WorldGrid.relocateDecor(house)
        // The buffers are rebuilt before the scene exists, so the very first frame already
        // includes the house.
        runBlocking { WorldGrid.rebuildBuffers() }

        // Counter passed to the overlay; each increment below is a state change that makes it draw
        // again.
        val frames = mutableStateOf(0)
        val scene = ImageComposeScene(400, 800) {
            Box(Modifier.fillMaxSize()) { with(MapOverlays) { DrawOverlay(frames = frames) } }
        }
        try {
            var image = scene.render(0L).toComposeImageBitmap()
            // Four more frames, 16 ms of scene time apart, each after bumping the counter.
            for (t in 1..4) {
                frames.value++
                image = scene.render(t * 16_000_000L).toComposeImageBitmap()
            }
            val camera = CameraHolder.camera
            // The house's drawable came from its layer's factory and is kept with it.
            assertTrue(house.drawable is PendingDrawable)
            val pixels = image.toPixelMap()
            // The house's screen point must carry the same colour as the centre pixel of the
            // HOUSE_2 icon.
            val houseColour = IconBitmaps.bitmapFor(SpriteKind.HOUSE_2).toPixelMap().let { it[it.width / 2, it.height / 2] }
            assertEquals(houseColour, pixels[camera.toScreenX(20f).toInt(), camera.toScreenY(10f).toInt()])
            // Where the world holds nothing the canvas stays empty.
            assertEquals(0f, pixels[camera.toScreenX(-20f).toInt(), camera.toScreenY(-10f).toInt()].alpha, 0.01f)
        } finally {
            scene.close()
        }
    }
}
