package app.game.spawn;

import app.shop.Entity;
import app.shop.ObjData;
import com.google.android.gms.internal.play_billing.y2_2;
import com.google.android.gms.internal.play_billing.z_2;
import drawing.DrawingScope;
import screen.Viewport;
import sprites.SpriteKind;
import weapons.Tool;

public final class TexturedRenderer implements Drawable2 {
    public final SpriteKind texture;
    public final float offset;
    public final ObjData layout;

    public TexturedRenderer(Entity obj, SpriteKind texture, float offset) {
        y2_2.H(obj, "obj");
        y2_2.H(texture, "texture");
        this.texture = texture;
        this.offset = offset;
        // Only the velocity object is kept, not obj itself. Reassigning obj.velocity later is not
        // seen here.
        this.layout = obj.velocity;
    }

    @Override
    public final Tool getState() {
        return null;
    }

    @Override
    public final void draw(DrawingScope scope, Viewport density) {
        y2_2.H(scope, "scope");
        SpriteKind texture = this.texture;
        // The 1.5 is added after conversion, so it is in pixels. For example, an offset that
        // converts to 20 px draws at 21.5.
        float percent = density.toPx(this.offset) + 1.5f;

        float screenX = density.xToPx(this.layout.x);
        float screenY = density.yToPx(this.layout.y);
        float radius = this.layout.radius;
        z_2.F(scope, density, texture, percent, screenX, screenY, radius, 0.0F, null, 0, 448);
    }
}
