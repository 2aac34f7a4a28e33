/*
 * Chases a target entity with accelerating speed. On reaching it, the bullet ends itself, credits
 * its damage as experience, and shows the amount through Notifier at the player's position. Each
 * update first updates a Timer built with 213 and an ActionDispatcher callback; with no target,
 * nothing else happens.
 */
package app.entity;


import app.util.Timer;
import app.util.Direction;

import notify.Notifier;

import app.dispatch.ActionDispatcher;
import app.game.GameState;
import app.game.GameClock;
import app.shop.Entity;
import app.shop.ObjData;

import trail.ContactVisitor;
import kotlin.ranges.RangesKt;

public final class HomingBullet extends ObjectBehavior {
    public final float damage;
    public final float hitRadius;
    public final float maxSpeed;
    public Entity target;
    public float speed;
    public final Direction vector;
    public final ContactVisitor contactVisitor;
    public final Timer timer;

    public HomingBullet(Entity entity, final float damage) {
        super(entity);
        this.damage = damage;
        this.speed = 10.0f;
        this.maxSpeed = 100.0f;
        this.hitRadius = 5.0f;
        this.vector = new Direction();
        this.contactVisitor = new ContactVisitor(entity, this, 2);
        this.timer = new Timer(213L, new ActionDispatcher(11, this, entity));
    }

    @Override
    public final void update() {
        float step;
        Entity obj = this.obj;
        if (!obj.finished) {
            this.timer.update();
            Entity target = this.target;
            if (target != null) {
                ObjData targetPos = target.position;
                Direction vector = this.vector;
                ObjData objData = obj.position;
                // The returned value is compared with hitRadius (5) as a distance, and
                // vector.angle is then used as the heading.
                float distance = vector.aimAt(objData, targetPos);

                if (distance > this.hitRadius) {
                    // speed is updated from RangesKt.coerceAtMost of its grown value and 50, then stored and
                    // used for the step. For example, 10 with FRAME_STEP 0.1 grows to 11.2 before
                    // that call.
                    step =
                            (this.speed = RangesKt.coerceAtMost(
                                    GameClock.stepDelta * this.speed * 1.2f + this.speed, 50.0f))
                                    * GameClock.stepDelta;
                    float x = objData.x;
                    float y = objData.y;
                    // 57.2958 is degrees per radian, so this converts the heading for Math.cos and
                    // Math.sin.
                    double radians = vector.angle / 57.2958F;
                    float cos = (float) Math.cos(radians);
                    float sin = (float) Math.sin(radians);
                    objData.x = cos * step + x;
                    objData.y = sin * step + y;
                } else {
                    // Within hitRadius the bullet finishes at once and does not move onto the
                    // target.
                    obj.finished = true;
                    float damage = this.damage;
                    GameState.addExperience(damage);
                    // The number shown is damage truncated to an int; for example, 12.7 shows 12.
                    Notifier.show(GameState.playerX, GameState.playerY,
                            String.valueOf((int) damage), 4278255615L, 16);
                }
            }
        }
    }
}
