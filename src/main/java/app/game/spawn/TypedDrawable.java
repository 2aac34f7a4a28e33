/*
 * Dispatches on kind to treat the wrapped drawable as one of three types. Kind 0 queues a
 * PendingDrawable into MapOverlays.iconItems for later drawing, kind 1 draws a
 * DeferredDrawSprite's sprite at once, and any other value draws an offscreen marker for an
 * AsteroidEntity.
 */
package app.game.spawn;


import app.ui.SpriteDrawer;
import app.view.Viewport;
import app.shop.ObjData;
import app.ui.MapOverlays;
import app.sprite.SpriteKind;
import weapons.Tool;
import kotlin.jvm.internal.Intrinsics;
import app.ui.OffscreenMarker;
import androidx.compose.ui.graphics.drawscope.DrawScope;

public final class TypedDrawable implements Drawable2 {
    public final int kind;
    public final Drawable2 drawable;

    public TypedDrawable(Drawable2 drawable, int kind) {
        this.kind = kind;
        this.drawable = drawable;
    }

    @Override
    public Tool getState() {
        return null;
    }

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        // kind must match the wrapped object's class; a mismatch fails the cast with
        // ClassCastException.
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(scope, "scope");
                PendingDrawable pd = (PendingDrawable) drawable;
                // Nothing is drawn here; the item only joins a shared list, and each call adds it
                // again.
                MapOverlays.iconItems.add(pd);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(scope, "scope");
                DeferredDrawSprite ds = (DeferredDrawSprite) drawable;
                SpriteKind type = ds.kind;
                float sizeF = viewport.toPx(ds.size);
                ObjData data = ds.data;
                float screenX = viewport.toScreenX(data.x);
                float screenY = viewport.toScreenY(data.y);
                SpriteDrawer.drawSprite(scope, viewport, type, sizeF, screenX, screenY, data.angle, 0.0f, null, 0, 448);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(scope, "scope");
                AsteroidEntity ae = (AsteroidEntity) drawable;
                SpriteKind type = ae.kind;
                ObjData data = ae.data;
                SpriteKind icon = SpriteKind.RADAR_TARGET;
                float radius = 1.875f;
                // Uses the radar-target icon with radius 1.875 and angle 90, passing the
                // asteroid's own sprite kind and position.
                OffscreenMarker.draw(scope, viewport, data, type, icon, 90.0f, null, radius, false);
            }
        }
    }
}
