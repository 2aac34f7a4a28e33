/*
 * Draws a caller-chosen sprite kind at a caller-given size, placed and rotated from the entity's
 * drawPosition. Only that ObjData reference is kept, not the entity. There is no finished check,
 * so the sprite is drawn on every call.
 */
package app.game.spawn;

import app.shop.Entity;
import app.shop.ObjData;
import app.view.Viewport;
import app.sprite.SpriteKind;
import weapons.Tool;
import kotlin.jvm.internal.Intrinsics;
import app.ui.SpriteDrawer;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class TexturedRenderer implements Drawable2 {
    public final SpriteKind texture;
    public final float size;
    /**
     * Captured once from obj.drawPosition, so a later reassignment of that field on the entity is
     * not seen here.
     */
    public final ObjData data;

    public TexturedRenderer(Entity obj, SpriteKind texture, float size) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(texture, "texture");
        this.texture = texture;
        this.size = size;
        this.data = obj.drawPosition;
    }

    @Override
    public final Tool getState() {
        return null;
    }

    @Override
    public final void draw(DrawScope scope, Viewport viewport) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        SpriteKind texture = this.texture;
        // The 1.5 is added after toPx and is not converted, so it stays a fixed 1.5 px whatever
        // toPx returns. For example, a size that converts to 20 px draws at 21.5 px.
        float sizePx = viewport.toPx(this.size) + 1.5f;

        float screenX = viewport.toScreenX(this.data.x);
        float screenY = viewport.toScreenY(this.data.y);
        float radius = this.data.angle;
        SpriteDrawer.drawSprite(scope, viewport, texture, sizePx, screenX, screenY, radius, 0.0F, null, 0, 448);
    }
}
