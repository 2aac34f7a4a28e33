/*
 * Swings a bullet around its source entity on a circle of orbitRadius for two full turns, probing
 * nearby entities with a ContactVisitor each frame. The angle advances by spinSpeed (-720) times
 * GameClock.delta times spinFactor, so the sign of spinFactor picks the direction. hitSet is
 * emptied once, after the first turn.
 */
package app.entity;

import java.util.LinkedHashSet;



import app.game.GameClock;
import app.game.WorldGrid;
import app.shop.Entity;
import app.shop.ObjData;

import trail.ContactVisitor;
import app.util.Geometry;
import kotlin.jvm.functions.Function1;

public final class RotatingBullet extends ObjectBehavior {
    public float angle;
    public final float damage;
    public final Function1 easing;
    public final float orbitRadius;
    public final Entity source;
    public final float spinFactor;
    public final float spinSpeed;
    public final LinkedHashSet hitSet;
    public final ContactVisitor contactVisitor;
    public float totalAngle;
    public int wraps;
    public final float hitReach;

    public RotatingBullet(Entity entity, Entity source, float damage, float orbitRadius, float spinFactor, float angle) {
        super(entity);
        Easing easing = Easing.LINEAR;
        this.source = source;
        this.damage = damage;
        this.orbitRadius = orbitRadius;
        this.spinSpeed = -720.0f;
        this.spinFactor = spinFactor;
        this.hitReach = 5.0f;
        this.easing = easing;
        this.angle = angle;
        this.hitSet = new LinkedHashSet();
        this.contactVisitor = new ContactVisitor(entity, this, 1);
    }

    @Override
    public final void update() {
        Entity obj = this.obj;
        if (!obj.finished) {
            float speed = GameClock.delta;
            // Example: delta 0.05 and spinFactor 1 give -36 degrees per frame. totalAngle passes
            // 360 on frame 11 and passes 720 on frame 21, because both tests are strictly greater.
            float delta = this.spinSpeed * speed * this.spinFactor;
            // totalAngle adds the absolute step, so it counts turns in either direction.
            this.totalAngle = Math.abs(delta) + this.totalAngle;
            if (this.totalAngle > 360.0f && this.wraps == 0) {
                this.wraps = 1;
                hitSet.clear();
            }
            // The end check comes before the move, so on the last frame the position is left
            // unchanged.
            if (this.totalAngle > 720.0f) {
                obj.finished = true;
                return;
            }
            this.angle = Geometry.normalizeAngle(this.angle + delta);
            // The sprite faces the orbit angle, turned 180 degrees when spinFactor is zero or
            // negative.
            float radius = Geometry.normalizeAngle(this.angle + (!(this.spinFactor > 0) ? 180.0f : 0));
            ObjData position = obj.position;
            position.angle = radius;
            ObjData center = this.source.position;
            float orbitAngle = this.angle;
            float sourceX = center.x;
            float sourceY = center.y;
            double radians = orbitAngle / 57.2958F;
            float cos = (float) Math.cos(radians);
            float sin = (float) Math.sin(radians);
            float orbitRadius = this.orbitRadius;
            position.x = cos * orbitRadius + sourceX;
            position.y = sin * orbitRadius + sourceY;
            position.locked = true;
            WorldGrid.processNearby(this.contactVisitor, position.x, position.y);
        }
    }
}
