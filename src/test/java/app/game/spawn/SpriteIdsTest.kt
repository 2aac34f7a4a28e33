/*
 * Checks that every layer id in SpriteIds yields, through MapOverlays.drawableOf, a drawable that
 * draws on a real 200×200 Compose canvas without throwing. It also checks that the player's layer,
 * 110, draws as a ShipSprite that queues an hp bar. Both tests draw through the same camera, which
 * is placed at the origin.
 */
package app.game.spawn

import android.app.Application
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import app.billing.compose.ResourceRegistry
import app.shop.Entity
import app.sprite.SpriteKind
import app.ui.MapOverlays
import app.view.Viewport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpriteIdsTest {
    private val camera = Viewport().apply { x = 0f; y = 0f; width = 200f; height = 200f; scale = 2f }

    @Before
    fun resources() {
        val app = RuntimeEnvironment.getApplication()
        ResourceRegistry.appContext = app
        // The context and the resources are both set before any drawable is created.
        ResourceRegistry.resources = app.resources
    }

    @Test
    fun eachObjectIdMapsToASpriteThatDraws() {
        val failures = ArrayList<String>()
        // A single draw scope backs every id, so each drawable draws onto a real canvas.
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(ImageBitmap(200, 200)), Size(200f, 200f)) {
            for (id in SpriteIds.entries.keys) {
                val entity = Entity().apply { layer = id as Int; position.x = 10f; position.y = 5f }
                // Each failure is recorded and the loop continues, so one run lists every broken
                // id instead of stopping at the first.
                try {
                    val drawable = MapOverlays.drawableOf(entity)
                    if (drawable == null) failures.add("$id: no drawable") else drawable.draw(this, camera)
                } catch (e: Throwable) {
                    failures.add("$id: $e")
                }
            }
        }
        // The id count is pinned, so adding or removing an id means updating this number.
        assertEquals(112, SpriteIds.entries.size)
        assertEquals(emptyList<String>(), failures)
    }

    @Test
    fun thePlayer110DrawsAsTheShipWithItsHpBar() {
        // The player as GameCycleInit makes it (type 1), hurt; velocity is the drawn copy of position.
        val player = Entity().apply { layer = 110; drawPosition.type = 1; drawPosition.hp = 50f; drawPosition.maxHp = 100f }
        val image = ImageBitmap(200, 200)
        // The overlay list is cleared so that only this draw's queued icons are checked.
        MapOverlays.iconItems.clear()
        CanvasDrawScope().draw(Density(1f), LayoutDirection.Ltr, Canvas(image), Size(200f, 200f)) {
            MapOverlays.drawableOf(player)!!.draw(this, camera)
        }
        // drawableOf stores the drawable it picks on the entity.
        assertEquals(SpriteKind.CHAR_1, (player.drawable as ShipSprite).kind)
        // The pixel checked is the centre of the 200×200 image.
        assertEquals(Color(0xFFFFD800), image.toPixelMap()[100, 100])
        // The hp bar is queued into MapOverlays.iconItems, not drawn directly.
        assertTrue(MapOverlays.iconItems.any { it is ShipBarSprite })
    }
}
