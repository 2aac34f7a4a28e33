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
    public final SpriteKind color = SpriteKind.BOX_WHITE;
    public final ColorFilter paint;
    public final float offset = 1.25f;

    public ObjectLabelSprite(Entity entity) {
        this.entity = entity;
        // 0x88FF0000 — semi-transparent red tint
        this.paint = ColorFilterCache.forColor(0x88FF0000L);
    }

    @Override
    public void draw(DrawScope scope, Viewport density) {
        Entity obj = this.entity;
        if (obj.finished) return;

        Float cost = (Float) obj.getExtra(8);
        if (cost == null) return;

        float costVal = cost;

        float dx = offset;
        float dy = costVal;

        SpriteDrawer.drawSpriteRect(scope, density, color, density.toPx(dx), density.toPx(dy), density.toScreenX(obj.drawPosition.x), density.toScreenY(obj.drawPosition.y), obj.drawPosition.angle, 0.0f, paint, 0, false, 1664);
    }

    @Override
    public Tool getState() {
        return null;
    }
}
