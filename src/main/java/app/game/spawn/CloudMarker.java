/*
 * Draws a single cloud sprite at the position held in ObjData, tinted with one of two color
 * filters built once in the constructor from the given color. Each draw converts the 80-unit size
 * and the data position to screen pixels through the viewport, and picks the brighter filter while
 * FeatureFlags.soundEnabled is true.
 */
package app.game.spawn;


import app.ui.SpriteDrawer;
import app.game.FeatureFlags;
import app.ui.Tints;
import app.ui.DrawCalls;
import app.view.Viewport;
import app.shop.ObjData;
import app.sprite.SpriteKind;
import weapons.Tool;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.ColorFilter;

public final class CloudMarker implements Drawable2 {
    public final ObjData data;
    public final SpriteKind kind = SpriteKind.CLOUD_1;
    public final float size = 80.0f;
    public final ColorFilter paintDim;
    public final ColorFilter paintBright;

    public CloudMarker(ObjData objData, long color) {
        Intrinsics.checkNotNullParameter(objData, "objData");
        this.data = objData;
        // Both filters are made here so that draw only has to pick one; the second argument to
        // DrawCalls.copy is 0.4 for the dim filter and 0.5 for the bright one.
        this.paintDim = Tints.tint(DrawCalls.copy(color, 0.4f));
        this.paintBright = Tints.tint(DrawCalls.copy(color, 0.5f));
    }

    @Override
    public Tool getState() {
        return null;
    }

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        ColorFilter paint = ((Boolean) FeatureFlags.soundEnabled.getValue()).booleanValue() ? paintBright : paintDim;
        float sizeF = viewport.toPx(size);
        float screenX = viewport.toScreenX(data.x);
        float screenY = viewport.toScreenY(data.y);
        SpriteDrawer.drawSprite(scope, viewport, kind, sizeF, screenX, screenY, data.angle, 0.0f, paint, 1, 64);
    }
}
