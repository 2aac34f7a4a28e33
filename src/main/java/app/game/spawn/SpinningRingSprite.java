/*
 * Draws a SHIP_6 sprite at the entity's drawPosition. Every draw advances its rotation and opacity
 * by GameClock.renderDelta. Rotation decreases by 30 degrees per unit of delta and is wrapped by
 * normalizeAngle. fade starts at 0 and climbs by 1 per unit of delta until it holds at 1, so the
 * sprite starts invisible.
 */
package app.game.spawn;


import weapons.Tool;

import app.game.GameClock;
import app.shop.Entity;
import app.shop.ObjData;
import app.view.Viewport;
import app.sprite.SpriteKind;
import kotlin.ranges.RangesKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.ui.SpriteDrawer;
import app.util.Geometry;

// Rotating SHIP_6 sprite that fades in
public final class SpinningRingSprite implements Drawable2 {
    public final SpriteKind kind;
    public final float size;
    public float rotation;
    public final ObjData data;
    public final float spinRate;
    public float fade;
    public final float fadeRate;

    public SpinningRingSprite(Entity entity) {
        this.kind = SpriteKind.SHIP_6;
        this.size = 10.0f;
        this.data = entity.drawPosition;
        this.spinRate = 30.0f;
        this.fadeRate = 1.0f;
    }

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        this.rotation = Geometry.normalizeAngle(this.rotation - this.spinRate * GameClock.renderDelta);
        // With renderDelta 0.25, fade goes 0.25, 0.5, 0.75, 1.0 and then stays at 1.
        this.fade = RangesKt.coerceIn(this.fade + this.fadeRate * GameClock.renderDelta, 0.0f, 1.0f);

        SpriteDrawer.drawSprite(scope, viewport, this.kind, viewport.toPx(this.size), viewport.toScreenX(this.data.x), viewport.toScreenY(this.data.y), this.rotation, this.fade, null, 0, 384);
    }

    @Override
    public Tool getState() {
        return null;
    }
}
