package app.game.spawn;


import weapons.Tool;

import app.game.SourceLauncher;
import app.shop.Entity;
import app.shop.ObjData;
import app.view.Viewport;
import app.sprite.SpriteKind;
import kotlin.ranges.RangesKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.ui.SpriteDrawer;
import app.util.Lists;

// Rotating SHIP_6 sprite that fades in
public final class SpinningRingSprite implements Drawable2 {
    public final SpriteKind color;
    public final float size;
    public float rotation;
    public final ObjData data;
    public final float spinRate;
    public float fade;
    public final float fadeRate;

    public SpinningRingSprite(Entity entity) {
        this.color = SpriteKind.SHIP_6;
        this.size = 10.0f;
        this.data = entity.drawPosition;
        this.spinRate = 30.0f;
        this.fadeRate = 1.0f;
    }

    @Override
    public void draw(DrawScope scope, Viewport density) {
        this.rotation = Lists.normalizeAngle(this.rotation - this.spinRate * SourceLauncher.offsetX);
        this.fade = RangesKt.coerceIn(this.fade + this.fadeRate * SourceLauncher.offsetX, 0.0f, 1.0f);

        SpriteDrawer.drawSprite(scope, density, this.color, density.toPx(this.size), density.toScreenX(this.data.x), density.toScreenY(this.data.y), this.rotation, this.fade, null, 0, 384);
    }

    @Override
    public Tool getState() {
        return null;
    }
}
