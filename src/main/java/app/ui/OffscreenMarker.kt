/*
 * Places a radar marker for an off-screen object on a frame inset from the screen border. An
 * optional glow, the icon and an optional sprite are all drawn at one shared point. That point
 * comes from Geometry.projectToBounds, and every drawn size is a multiple of the viewport-scaled
 * size.
 */
package app.ui

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.shop.ObjData
import app.sprite.SpriteKind
import app.util.Geometry
import app.util.Vec2
import app.view.Viewport

/** A marker at the screen edge pointing at an object off screen (radar): the attack icon of a monster, a rock's radar target. */
object OffscreenMarker {
    /** Units beyond the edge within which an edge label stays fully opaque (LabeledMarker's fade starts here). */
    @JvmField
    var fadeDistance = 10f

    /**
     * Draws [icon] ([size] units, turned to [rotation], tinted by [colorFilter]) where the line from the screen centre
     * to the object meets the screen edge, [size] inside it; with [highlighted] a glow behind it. [content] is either
     * a SpriteKind drawn small over the icon (the object's own sprite) or a Vec2 that receives the edge point.
     */
    @JvmStatic
    fun draw(
        scope: DrawScope, viewport: Viewport, data: ObjData, content: Any?, icon: SpriteKind,
        rotation: Float, colorFilter: ColorFilter?, size: Float, highlighted: Boolean,
    ) {
        val px = viewport.toPx(size)
        // The clamp frame sits 1.5 sizes in from every edge. A px of 20 gives an inset of 30, so
        // on a 1080 by 1920 viewport the point stays within 30..1050 and 30..1890.
        val inset = px * 1.5f
        // When content is not a Vec2, a fresh scratch vector is made on each call to receive the
        // point.
        val out = content as? Vec2 ?: Vec2()
        Geometry.projectToBounds(
            viewport.width / 2f, viewport.height / 2f, inset, viewport.width - inset, inset, viewport.height - inset,
            viewport.toScreenX(data.x), viewport.toScreenY(data.y), out,
        )
        // Drawn before the icon so it lies behind it, at 3 times px with a fixed 90 degree turn.
        if (highlighted) scope.drawSprite(viewport, SpriteKind.GLOW, px * 3f, out.x, out.y, 90f, 0.6f, colorFilter, 1)
        scope.drawSprite(viewport, icon, px * 2f, out.x, out.y, rotation, 1f, colorFilter)
        // Drawn last so it sits on top, at 1.2 times px, and always turned 90 degrees whatever the
        // icon's rotation.
        if (content is SpriteKind) scope.drawSprite(viewport, content, px * 1.2f, out.x, out.y, 90f)
    }
}
