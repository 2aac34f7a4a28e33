/*
 * Paints a BOX_WHITE rectangle at the entity's drawPosition, tinted by a filter fetched once from
 * ColorFilterCache. Its size is the fixed width by the Float in extra 8, converted to pixels.
 * Nothing is drawn while the entity is finished or extra 8 is null.
 */
package app.game.spawn;

import weapons.Tool;

import app.shop.Entity;
import app.view.Viewport;
import app.ui.ColorFilterCache;
import app.sprite.SpriteKind;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.ui.SpriteDrawer;

// Draws a translucent bar at the entity, its length taken from extra 8 and rotated with the entity
public final class ObjectLabelSprite implements Drawable2 {
    public final Entity entity;
    public final SpriteKind kind = SpriteKind.BOX_WHITE;
    public final ColorFilter colorFilter;
    public final float width = 1.25f;

    public ObjectLabelSprite(Entity entity) {
        this.entity = entity;
        // 0x88FF0000 — semi-transparent red tint
        this.colorFilter = ColorFilterCache.forColor(0x88FF0000L);
    }

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        Entity obj = this.entity;
        if (obj.finished) return;

        // Extra 8 is cast to Float, so it must hold a Float or nothing.
        Float length = (Float) obj.getExtra(8);
        if (length == null) return;

        float lengthValue = length;

        // The fixed width is passed as the first size and extra 8 as the second. For example,
        // extra 8 = 20 gives a 1.25 by 20 unit rectangle before toPx.
        float dx = width;
        float dy = lengthValue;

        // The rectangle takes drawPosition.angle as its rotation, so it turns with the entity.
        SpriteDrawer.drawSpriteRect(scope, viewport, kind, viewport.toPx(dx), viewport.toPx(dy), viewport.toScreenX(obj.drawPosition.x), viewport.toScreenY(obj.drawPosition.y), obj.drawPosition.angle, 0.0f, colorFilter, 0, false, 1664);
    }

    @Override
    public Tool getState() {
        return null;
    }
}
