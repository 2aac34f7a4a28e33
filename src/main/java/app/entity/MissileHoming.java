/*
 * Steers a projectile toward a target and ends it after 65 units of travel or when the hit trigger
 * sets finished. Each update splits speed times stepDelta into sub-steps. For each sub-step it
 * adds to travelled, refreshes the aim point from the target while the target has positive hp,
 * turns steer, moves along steer's direction, and runs hitTrigger through WorldGrid.processAt. The
 * steering offset starts at turnLimit times turnRate and shrinks to zero as the projectile nears
 * the aim point.
 */
package app.entity;


import app.shop.Entity;
import app.shop.ObjData;

import app.board.NearbyTrigger;

import app.game.GameClock;
import app.game.WorldGrid;

import core.Bounds;
import util.AppLogger;
import core.Positionable;
import app.util.Direction;
import app.util.Vec2;

import app.hits.HitAction;
import kotlin.ranges.RangesKt;

public final class MissileHoming extends ObjectBehavior {
    /**
     * Counts sub-steps in which the target had no positive hp. It controls whether steering
     * continues.
     */
    public int counter;
    public float travelled;
    public final Bounds targetObj;
    public final Positionable targetHP;
    public final float damage;
    public final float turnLimit;
    public final float turnRate;
    public final float speed;
    public final float maxTravel;
    public final float initialDistance;
    public final Direction steer;
    public final Direction targetSteer;
    public final Vec2 targetPoint;
    public final float stepLength;
    public final NearbyTrigger hitTrigger;

    public MissileHoming(Entity entity, Entity shooter, ObjData target, ObjData targetHP, float damage, float turnRate) {
        super(entity);
        this.targetObj = target;
        this.targetHP = targetHP;
        this.damage = damage;
        this.turnLimit = 45.0f;
        this.turnRate = turnRate;
        this.speed = 40.0f;
        this.maxTravel = 65.0f;
        this.initialDistance = distanceTo(target);
        this.steer = new Direction();
        this.targetSteer = new Direction();
        this.targetPoint = new Vec2(target.x, target.y);
        this.stepLength = 3.0f;
        // Only targetSteer is aimed here; steer gets its angle on the first sub-step.
        this.targetSteer.aimAt(entity.position, target);
        this.hitTrigger = new NearbyTrigger(entity, 3.0f, true, new HitAction(shooter, this, entity, 12));
    }

    @Override
    public final void update() {
        Entity entity = this.obj;
        if (entity.finished) {
            return;
        }
        float step = GameClock.stepDelta;
        // The distance budget for this frame is speed times step. RangesKt.coerceAtMost splits it into
        // sub-steps from the remainder and 1.2.
        float toTravel = this.speed * step;
        float minStep = this.stepLength * 0.4f;
        // At most 20 sub-steps run, which is 24 units per frame. Beyond that, the rest of the
        // budget is dropped and an error is logged.
        int iterCnt = 0;
        // Advance in small sub-steps so steering and hit checks stay precise.
        while (toTravel > 0.0f) {
            iterCnt++;
            if (iterCnt > 20) {
                AppLogger.error("iterCnt: " + iterCnt + " !", null);
                break;
            }
            // Example: speed 40 and step 0.05 give 2.0, split into sub-steps of 1.2 and 0.8.
            float deltaStep = RangesKt.coerceAtMost(toTravel, minStep);
            toTravel -= deltaStep;
            float travelled = this.travelled + deltaStep;
            this.travelled = travelled;
            if (travelled > this.maxTravel) {
                entity.finished = true;
                return;
            }
            if (((ObjData) this.targetHP).hasPositiveHp()) {
                this.targetPoint.x = this.targetObj.getX();
                this.targetPoint.y = this.targetObj.getY();
            } else {
                // The aim point keeps the target's last position with positive hp.
                this.counter++;
            }
            ObjData position = entity.position;
            // Steering continues while counter is at most 1 or travelled is under 75 percent of
            // initialDistance. Example: initial distance 40 freezes the heading after 30 units
            // once the target has died.
            if (this.counter <= 1 || this.travelled < 0.75f * this.initialDistance) {
                this.targetSteer.aimAt(position, this.targetPoint);
                float turnFactor = RangesKt.coerceIn(distanceTo(this.targetPoint) / this.initialDistance, 0.0f, 1.0f);
                // Example: turnRate 0.5 halfway to the aim point gives 45 × 0.5 × 0.5 = 11.25
                // degrees added to the direct aim. The offset falls to 0 at the point.
                this.steer.setAngle(this.targetSteer.angle + (this.turnLimit * this.turnRate * turnFactor));
                position.angle = this.steer.angle;
            }
            position.x = this.steer.dirX * deltaStep + position.x;
            position.y = this.steer.dirY * deltaStep + position.y;
            // The hit check runs after every sub-step, and the update stops as soon as it finishes
            // the entity.
            WorldGrid.processAt(this.hitTrigger, position.x, position.y);
            if (entity.finished) {
                return;
            }
        }
    }

    public final float distanceTo(Bounds point) {
        ObjData position = this.obj.position;
        float curX = position.x;
        float curY = position.y;
        float targetX = point.getX();
        float targetY = point.getY();
        float rX = curX - targetX;
        float rY = curY - targetY;
        return (float) Math.sqrt((rY * rY) + (rX * rX));
    }
}
