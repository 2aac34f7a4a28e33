/*
 * Draws a garden entity as a sprite chosen from a progress value stored in the entity's extras.
 * Once that progress reaches 1 it also draws a particle overlay. The PeriodicParticleSprite is
 * built once in the constructor, tied to the same entity, and reused by every draw.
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

public final class GardenRenderer implements Drawable2 {
    public final Entity source;
    public final float size = 10.0625f;
    public final PeriodicParticleSprite particles;

    public GardenRenderer(Entity entity) {
        Intrinsics.checkNotNullParameter(entity, "obj");
        this.source = entity;

        long color = 2298478336L;

        this.particles = new PeriodicParticleSprite(entity, color, 0L, 0.0f, 0.0f, 28);
    }

    @Override
    public final Tool getState() {
        return null;
    }

    @Override
    public final void draw(DrawScope scope, Viewport viewport) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        Entity entity = this.source;
        // Slot 6 of the extras must hold a Float or nothing. A missing value counts as progress 0,
        // so the base sprite is drawn; a value of any other type throws ClassCastException at this
        // cast.
        Float extra = (Float) entity.getExtra(6);
        float progress = extra != null ? extra : 0.0F;
        // Only layers 321, 322 and 323 have ready textures; these are the same numbers SpriteIds
        // gives the three garden factories. Any other layer still draws GARDEN_1_BASE at a value of
        // 1 or more.
        SpriteKind kind = progress >= 1.0F ? (entity.layer == 321 ? SpriteKind.GARDEN_1_READY : (entity.layer == 322 ? SpriteKind.GARDEN_2_READY : (entity.layer == 323 ? SpriteKind.GARDEN_3_READY : SpriteKind.GARDEN_1_BASE))) : SpriteKind.GARDEN_1_BASE;

        float size = viewport.toPx(this.size);
        // Unlike the other renderers, placement reads entity.position afresh on each draw rather
        // than an ObjData reference kept from construction.
        ObjData position = entity.position;
        float screenX = viewport.toScreenX(position.x);
        float screenY = viewport.toScreenY(position.y);
        float radius = position.angle;

        SpriteDrawer.drawSprite(scope, viewport, kind, size, screenX, screenY, radius, 0.0F, null, 0, 448);
        // Ready gardens also get the particle overlay.
        if (progress >= 1.0F) {
            this.particles.draw(scope, viewport);
        }
    }
}
