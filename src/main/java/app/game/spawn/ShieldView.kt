/*
 * Draws a glow 20 world units wide, centred on the object, at half opacity through a dark green
 * filter. It ignores data.angle and always draws at 90 degrees, so the glow does not turn with the
 * object.
 */
package app.game.spawn

import androidx.compose.ui.graphics.drawscope.DrawScope
import app.shop.ObjData
import app.sprite.SpriteKind
import app.ui.ColorFilterCache
import app.ui.drawSprite
import app.view.Viewport
import weapons.Tool

/** A shield defence: a green glow around the object (look chosen: no shield art exists). */
class ShieldView(@JvmField val data: ObjData) : Drawable2 {
    override fun draw(scope: DrawScope, viewport: Viewport) {
        scope.drawSprite(
            viewport, SpriteKind.GLOW, viewport.toPx(20f), viewport.toScreenX(data.x), viewport.toScreenY(data.y),
            90f, 0.5f, ColorFilterCache.darkGreenFilter, 1,
        )
    }

    override fun getState(): Tool? = null
}
