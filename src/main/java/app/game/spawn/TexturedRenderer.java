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
    public final float offset;
    public final ObjData layout;

    public TexturedRenderer(Entity obj, SpriteKind texture, float offset) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        Intrinsics.checkNotNullParameter(texture, "texture");
        this.texture = texture;
        this.offset = offset;
        // Only the velocity object is kept, not obj itself. Reassigning obj.velocity later is not
        // seen here.
        this.layout = obj.drawPosition;
    }

    @Override
    public final Tool getState() {
        return null;
    }

    @Override
    public final void draw(DrawScope scope, Viewport density) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        SpriteKind texture = this.texture;
        // The 1.5 is added after conversion, so it is in pixels. For example, an offset that
        // converts to 20 px draws at 21.5.
        float percent = density.toPx(this.offset) + 1.5f;

        float screenX = density.toScreenX(this.layout.x);
        float screenY = density.toScreenY(this.layout.y);
        float radius = this.layout.angle;
        SpriteDrawer.drawSprite(scope, density, texture, percent, screenX, screenY, radius, 0.0F, null, 0, 448);
    }
}
