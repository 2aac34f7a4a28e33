/*
 * Draws one sprite at an object's world position and heading. The size in world units and the
 * coordinates are converted to screen pixels through the viewport on every draw, so the sprite
 * follows both the object's movement and the camera's zoom.
 */
package app.game.spawn

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import app.board.ActionTask
import app.shop.ObjData
import app.sprite.SpriteKind
import app.ui.ColorFilterCache
import app.ui.drawSprite
import app.view.Viewport
import weapons.Tool

/**
 * A plain sprite of [kind], [size] units wide, at the object's place and heading, with [alpha] and a tint;
 * [onTouch] is the action of a pickable. Drawn in the world pass, or queued into the overlay by a TypedDrawable.
 */
class PendingDrawable(
    @JvmField val data: ObjData,
    @JvmField val kind: SpriteKind,
    @JvmField val size: Float = 10f,
    @JvmField val alpha: Float = 1f,
    @JvmField val colorFilter: ColorFilter? = null,
    @JvmField val onTouch: ActionTask? = null,
) : Drawable2 {

    /** The tint given as a colour (the sun, the colour box). */
    constructor(data: ObjData, kind: SpriteKind, size: Float, alpha: Float, color: Color) :
        this(data, kind, size, alpha, ColorFilterCache.forColor(color.toArgb().toLong() and 0xFFFFFFFFL))

    /**
     * The size is scaled on each call: 10 units at 3 pixels per unit draws 30 pixels wide, and a
     * zoom change shows on the next frame.
     */
    override fun draw(scope: DrawScope, viewport: Viewport) {
        scope.drawSprite(
            viewport, kind, viewport.toPx(size), viewport.toScreenX(data.x), viewport.toScreenY(data.y),
            data.angle, alpha, colorFilter,
        )
    }

    /**
     * Carries no tool, so getState always answers null for this drawable.
     */
    override fun getState(): Tool? = null
}
