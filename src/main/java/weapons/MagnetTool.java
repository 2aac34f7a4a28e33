/*
 * Pulls an entity toward the player once it first comes within a square window around the player,
 * after a short start delay. update counts the cooldown down on every step, waits until the entity
 * is within radius on both axes, and from then on never checks range again. After the cooldown
 * runs out it flags the entity once through putExtra(11, TRUE), then each step re-aims pull from
 * the entity to the player, grows pullSpeed toward a cap of 50 and moves the entity by pullSpeed
 * times stepDelta.
 */
package weapons;

import app.game.GameClock;
import app.game.GameState;
import app.shop.Entity;
import app.shop.ObjData;
import org.jetbrains.annotations.NotNull;
import core.Bounds;
import app.util.Direction;
import kotlin.ranges.RangesKt;

public final class MagnetTool extends Tool {
    public final Entity entity;
    public final ToolType type;
    public boolean started;
    public final Direction pull;
    public final float radius;
    public boolean notified;
    public float pullSpeed;
    public float cooldown;

    public MagnetTool(Entity entity) {
        this.entity = entity;
        this.type = ToolType.LOOT_MAGNET;
        this.pull = new Direction();
        this.radius = 30.0F;
        this.pullSpeed = 10.0F;
        this.cooldown = 0.5F;
    }

    @Override
    public void update() {
        // The countdown runs even before the entity is in range, so the 0.5 delay can already be
        // used up by the time the pull starts; the value may go below zero.
        float cooldown = this.cooldown;
        if (cooldown > 0.0F) {
            this.cooldown = cooldown - GameClock.stepDelta;
        }

        if (!this.started) {
            ObjData obj = this.entity.position;
            float x = obj.x;
            float y = obj.y;
            float px = GameState.playerX;
            float py = GameState.playerY;
            // Strict comparisons on each axis give a 60 by 60 square centred on the player, not a
            // circle: offsets of (29.9, -29.9) count as in range, while 30 on either axis does
            // not.
            boolean inRange = x - px > -this.radius && x - px < this.radius && y - py > -this.radius && y - py < this.radius;
            if (!inRange) {
                return;
            }
        }

        // started latches, so the range test above is skipped on all later steps even if the
        // entity leaves the square.
        if (!this.started) {
            this.started = true;
        }

        // A cooldown of zero or below counts as expired.
        if (!(this.cooldown > 0.0F)) {
            // notified makes the putExtra call happen only on the first pulling step.
            if (!this.notified) {
                this.notified = true;
                this.entity.putExtra(11, Boolean.TRUE);
            }

            float x = this.entity.position.x;
            float y = this.entity.position.y;
            this.pull.aimAt(x, y, GameState.playerX, GameState.playerY);
            float currentSpeed = this.pullSpeed;
            // The new speed is computed from speed * (1 + delta) and passed to RangesKt.coerceAtMost together
            // with 50. For example, speed 10 at delta 0.1 gives 11.
            this.pullSpeed = RangesKt.coerceAtMost(GameClock.stepDelta * currentSpeed + currentSpeed, 50.0F);
            // Distance moved this step; at pullSpeed 11 and stepDelta 0.1 that is 1.1 units, and
            // once pullSpeed reaches the cap of 50 each step moves 50 times stepDelta.
            float speed = this.pullSpeed * GameClock.stepDelta;

            // Move the entity along the pull angle, given in degrees.
            ObjData bounds = this.entity.position;
            float pullAngle = this.pull.angle;
            float startX = bounds.getX();
            float startY = bounds.getY();
            // 57.2958 is degrees per radian, so the pull angle is turned into radians before cos
            // and sin.
            double radians = pullAngle / 57.2958F;
            float cos = (float) Math.cos(radians);
            float sin = (float) Math.sin(radians);
            bounds.setX(cos * speed + startX);
            bounds.setY(sin * speed + startY);
        }
    }

    @Override
    public float getAttackLevel() {
        // A magnet adds nothing to ToolManager's attackLevel.
        return 0.0F;
    }

    @NotNull
    @Override
    public ToolType getType() {
        return this.type;
    }
}
