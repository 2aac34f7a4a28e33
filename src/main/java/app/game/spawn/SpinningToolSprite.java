/*
 * Draws a mining tool beside its holder, aimed at the tool's target while that target has positive
 * HP. The tool sits on a circle of at most 2.5 units around a point just off the holder. Its angle
 * is the target direction plus a ±50 degree offset plus a spin that bounces between -30 and 30.
 * getState returns the tool it was built with.
 */
package app.game.spawn;

import weapons.Tool;

import app.game.GameClock;
import app.shop.Entity;
import app.shop.ObjData;
import app.view.Viewport;
import app.sprite.SpriteKind;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import app.ui.SpriteDrawer;
import app.util.Geometry;

// Mining tool — orbits toward the target and swings back and forth
public final class SpinningToolSprite implements Drawable2 {
    public final ObjData data;
    public final SpriteKind kind = SpriteKind.MINING_TOOL_1;
    public final float scale = 7.5f;
    public float spin;
    public final float minDist = 2.5f;
    public final float maxSpin = 30.0f;
    public float spinSpeed = -240.0f;
    public final float orbit = 50.0f;
    public final Tool tool;
    public final Tool state;

    public SpinningToolSprite(ObjData objData, Tool tool) {
        this.data = objData;
        this.tool = tool;
        this.state = tool;
    }

    @Override
    public void draw(DrawScope scope, Viewport viewport) {
        Entity target = tool.target;
        if (target != null) {
            ObjData p = target.drawPosition;
            if (p.hasPositiveHp()) {
                ObjData d = this.data;
                // The pivot is the holder's position moved by -0.625 in y, and both the target
                // direction and the orbit point use it.
                float py = d.y - 0.625f;
                float oy = p.y;
                float dx = p.x - d.x;
                float dy = oy - py;
                float dist = (float) Math.sqrt(dx * dx + dy * dy);
                // When the target sits exactly on the pivot, the angle is fixed at 0 to avoid
                // dividing by a zero dist.
                float angle = (dx == 0.0f && dy == 0.0f) ? 0.0f :
                    Geometry.normalizeAngle((float) Math.atan2(dy / dist, dx / dist) * 57.2958f);
                boolean behind = angle > 90.0f && angle < 270.0f;
                // Facing right with spin 10 gives angle + 60. Facing left, the offset flips, so
                // angle 180 with spin 10 gives 140.
                float orbitAngle = angle + spin + (behind ? -orbit : orbit);
                double rad = orbitAngle / 57.2958f;
                float cosV = (float) Math.cos(rad);
                float sinV = (float) Math.sin(rad);
                // The radius is capped at 2.5, so a closer target pulls the tool in to the
                // target's own distance.
                float r = Math.min(minDist, dist);
                float lx = d.x + cosV * r;
                float ly = py + sinV * r;

                // ping-pong rotation between -maxSpin and maxSpin
                float speed = spinSpeed;
                // The spin moves at 2x when it swings one way relative to the facing side and at
                // 0.6666x the other way. With speed -240, delta 0.05 and facing right, spin drops
                // by 24.
                boolean fastPull = speed < 0 ? (!behind) : behind;
                spin += speed * GameClock.renderDelta * (fastPull ? 2.0f : 0.6666f);
                // At either limit the spin is clamped and the speed reversed. lx and ly were
                // already computed, so the new spin shows from the next frame.
                if (spin < -maxSpin) {
                    spin = -maxSpin;
                    spinSpeed = -speed;
                } else if (spin > maxSpin) {
                    spin = maxSpin;
                    spinSpeed = -speed;
                }

                // The sprite is turned 90 degrees off the orbit angle and mirrored when the target
                // is on the left.
                float drawRot = orbitAngle + (behind ? -90.0f : 90.0f);
                float sz = viewport.toPx(scale);
                SpriteDrawer.drawSpriteRect(scope, viewport, kind, sz, sz,
                    viewport.toScreenX(lx), viewport.toScreenY(ly), drawRot, 0.0f, null, 0, behind, 896);
            }
        }
    }

    @Override
    public Tool getState() {
        return state;
    }
}
