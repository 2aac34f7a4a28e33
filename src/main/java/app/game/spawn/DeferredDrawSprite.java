/*
 * Renders an entity through the TypedDrawable wrapper built once in the constructor: each draw
 * either paints that wrapper immediately or appends it to MapOverlays.iconItems. Entities that are
 * finished, or pickable with HP that has run out, produce neither. While extra 11 is non-null, the
 * same wrapper object is appended again on every draw call.
 */
package app.game.spawn;

import weapons.Tool;

import app.shop.Entity;
import app.shop.ObjData;
import app.view.Viewport;
import app.ui.MapOverlays;
import app.sprite.SpriteKind;
import androidx.compose.ui.graphics.drawscope.DrawScope;

// Draws through a TypedDrawable wrapper, deferred to the overlay pass when extra 11 is set
public final class DeferredDrawSprite implements Drawable2 {
    public final Entity entity;
    public final SpriteKind kind;
    public final float size;
    public final ObjData data;

    public DeferredDrawSprite(Entity entity, SpriteKind kind, float size) {
        this.entity = entity;
        this.kind = kind;
        this.size = size;
        // Holds the same ObjData object as entity.drawPosition at construction time, so later
        // changes to its fields are seen here.
        this.data = entity.drawPosition;
        this.deferredDraw = new TypedDrawable(this, 1);
    }

    public final TypedDrawable deferredDraw;

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        Entity e = entity;
        // The maxHp > 0 test keeps objects without an HP pool visible. For example, maxHp 10 with
        // hp 0 is skipped, while maxHp 0 with hp 0 is drawn.
        if (e.pickable && data.maxHp > 0.0f && data.hp <= 0.0f) {
            return;
        }
        if (e.finished) {
            return;
        }

        // Only whether extra 11 is null matters; its value is never read.
        Object q = e.getExtra(11);
        if (q != null) {
            MapOverlays.iconItems.add(deferredDraw);
        } else {
            deferredDraw.draw(scope, viewport);
        }
    }

    @Override
    public Tool getState() {
        return null;
    }
}
