/*
 * Draws one EXP_OBJ sprite for an entity, 5 world units across, placed and rotated from the
 * entity's drawPosition. It draws nothing once the entity is finished.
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

public final class ExplosionRenderer implements Drawable2 {
    public final Entity source;

    public final float size = 5f;
    /**
     * Holds the ObjData object that entity.drawPosition referred to at construction, so if the
     * entity later reassigns that field, this renderer keeps using the old object.
     */
    public final ObjData data;

    public ExplosionRenderer(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "obj");
        this.source = entity;
        this.data = entity.drawPosition;
    }

    @Override
    public final Tool getState() {
        return null;
    }

    @Override
    public final void draw(DrawScope scope, Viewport viewport) {
        Intrinsics.checkNotNullParameter(scope, "scope");

        // The finished flag is read on every draw call, so the sprite vanishes on the first draw
        // after the entity finishes, with no fade.
        if (this.source.finished) {
            return;
        }
        float sizePx = viewport.toPx(this.size);
        float screenX = viewport.toScreenX(this.data.x);
        float screenY = viewport.toScreenY(this.data.y);
        float rotation = this.data.angle;

        SpriteDrawer.drawSprite(scope, viewport, SpriteKind.EXP_OBJ, sizePx, screenX, screenY, rotation, 0.0f, null, 0, 448);
    }
}
