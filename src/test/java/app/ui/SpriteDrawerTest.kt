/*
 * Draws sprites straight into a 200x100 ImageBitmap through CanvasDrawScope, with no composition,
 * using a Viewport at the origin with scale 2. It first draws every SpriteKind so that each one
 * has to load. It then draws a ship and a monster at mirrored world points and reads the pixels at
 * their screen spots and at the centre. The asserted pixels place world (-30, 10) at (40, 30) and
 * (30, -10) at (160, 70): x = 100 + 2 × world x, y = 50 - 2 × world y.
 */
package app.ui

import android.app.Application
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.billing.compose.ResourceRegistry
import app.sprite.SpriteKind
import app.view.Viewport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpriteDrawerTest {
    @Test
    fun spritesAreDrawnFromTheirDrawablesAtTheirScreenPositions() {
        ResourceRegistry.resources = RuntimeEnvironment.getApplication().resources
        val camera = Viewport().apply { x = 0f; y = 0f; width = 200f; height = 100f; scale = 2f }
        val image = ImageBitmap(200, 100)
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(image), Size(200f, 100f)) {
            // Every kind the registry maps loads and draws.
            SpriteKind.values().forEach { drawSprite(camera, it, 4f, 2f, 2f, 90f) }
            // A ship at world (-30, 10) and a monster at (30, -10), 10 units wide.
            SpriteDrawer.drawSprite(this, camera, SpriteKind.SHIP_6, camera.toPx(10f),
                camera.toScreenX(-30f), camera.toScreenY(10f), 90f, 0f, null, 0, 448)
            // The shorter extension form of drawSprite, with the same camera, size and rotation as
            // the ship.
            drawSprite(camera, SpriteKind.MONSTER_1, camera.toPx(10f), camera.toScreenX(30f), camera.toScreenY(-10f), 90f)
        }
        val pixels = image.toPixelMap()
        val ship = pixels[40, 30]
        val monster = pixels[160, 70]
        // The screen centre is the camera's own world point, where nothing was drawn, so its alpha
        // must be 0.
        val ground = pixels[100, 50]
        assertEquals(1f, ship.alpha, 0.01f)
        assertEquals(1f, monster.alpha, 0.01f)
        assertEquals(0f, ground.alpha, 0.01f)
        // Each kind has its own colour.
        assertNotEquals(ship, monster)
        // The ship's pixel must equal pixel (16, 16) of the SHIP_6 icon bitmap.
        assertEquals(IconBitmaps.bitmapFor(SpriteKind.SHIP_6).toPixelMap()[16, 16], ship)
    }
}
