/*
 * Draws one rock-like object each frame: its sprite while it is inside the viewport, otherwise at
 * most a radar marker.
 */
package app.game.spawn

import androidx.compose.ui.graphics.drawscope.DrawScope
import app.checks.DebugFlags
import app.shop.Entity
import app.shop.ObjData
import app.sprite.SpriteKind
import app.ui.MapOverlays
import app.ui.drawSprite
import app.view.Viewport
import weapons.Tool

/**
 * An asteroid, a resource rock or the chest: its sprite while on screen; off screen, with the radar
 * (DebugFlags.oreRadar), a radar marker at the screen edge queued into the overlay (TypedDrawable kind 2).
 */
class AsteroidEntity(
    @JvmField val entity: Entity,
    @JvmField val kind: SpriteKind,
    @JvmField val size: Float,
) : Drawable2 {
    /**
     * The drawPosition reference is taken once at construction, so a later reassignment on the
     * entity is not followed.
     */
    @JvmField val data: ObjData = entity.drawPosition
    /**
     * The same marker is added again on each off-screen frame rather than rebuilt.
     */
    @JvmField val marker = TypedDrawable(this, 2)

    override fun draw(scope: DrawScope, viewport: Viewport) {
        if (!viewport.isInside(data.x, data.y, size)) {
            // Without the radar, an off-screen object draws nothing.
            if (DebugFlags.oreRadar) MapOverlays.iconItems.add(marker)
            return
        }
        scope.drawSprite(
            viewport, kind, viewport.toPx(size), viewport.toScreenX(data.x), viewport.toScreenY(data.y), data.angle,
        )
    }

    override fun getState(): Tool? = null
}
