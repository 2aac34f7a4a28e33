/*
 * Moves a projectile straight along a Direction and ends it by calling onHit, whether it reaches
 * its distance limit or meets a blocking grid entity. Each update splits the frame's distance into
 * pieces no longer than half the trigger radius. For each piece it moves the position and probes
 * the grid with a trigger whose DispatchLambda callback may finish the object. Distance since the
 * last trail particle is tracked in the same loop, so trail spacing is measured in distance units.
 */
package app.entity;




import app.board.ActionTask;
import app.board.NearbyTrigger;
import app.dispatch.DispatchLambda;
import app.game.GameClock;
import app.game.WorldGrid;
import app.shop.Entity;
import app.shop.ObjData;

import util.AppLogger;
import app.util.Direction;

import app.ui.ParticleConfig;
import particles.ParticleShape;
import particles.ParticleSystem;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import app.util.Geometry;

public final class HitExplodeBullet extends ObjectBehavior {
    /**
     * Distance since the last trail particle; it is reset to 0 on each emission.
     */
    public float distanceSinceTrail;
    public final float maxDistance;
    public final Function0 onHit;
    public final float travelSpeed;
    public final NearbyTrigger shape;
    public final Entity source;
    public final Float trailInterval;
    /**
     * Total distance walked; it is checked against maxDistance and wallCheckLimit.
     */
    public float travelled;
    public final Direction velocity;
    public final boolean fast;
    public final long trailColor;
    public final float trailSize;
    public final float trailAlpha;
    public final boolean stopOnWall;
    public final float wallDistance;
    public final float wallCheckLimit;
    public final float damage;

    /**
     * Each set bit in defaults swaps an argument for a built-in value. For example, defaults = 80
     * (16|64) gives travelSpeed 60 and maxDistance 50, with the rest as passed.
     */
    public HitExplodeBullet(Entity entity, final Entity source, float damage, Direction tracker, float travelSpeed, float maxDistance, Float trailInterval, long trailColor, float trailSize, float trailAlpha, boolean stopOnWall, Function0 onHit, int defaults) {
        super(entity);
        Function0 task;
        // The other bits work as follows: 2048 forces stopOnWall off, 4096 replaces onHit with
        // ActionTask(entity, 5), 32 sets fast, 128 removes the trail, and 256, 512 and 1024 fix
        // the trail colour, size 1.25 and alpha 0.25.
        boolean stopOnWallValue = (defaults & 2048) == 0 ? stopOnWall : false;
        if ((defaults & 4096) != 0) {
            task = new ActionTask(entity, 5);
        } else {
            task = onHit;
        }
        float travelSpeedValue = (defaults & 16) != 0 ? 60.0f : travelSpeed;
        final boolean isFast = (defaults & 32) != 0;
        float maxDistanceValue = (defaults & 64) != 0 ? 50.0f : maxDistance;
        if ((defaults & 128) != 0) {
            trailInterval = null;
        }
        long color = (defaults & 256) != 0 ? 2298458142L : trailColor;
        float size = (defaults & 512) != 0 ? 1.25f : trailSize;
        float alpha = (defaults & 1024) != 0 ? 0.25f : trailAlpha;
        this.source = source;
        this.damage = damage;
        this.velocity = tracker;
        this.travelSpeed = travelSpeedValue;
        this.fast = isFast;
        this.maxDistance = maxDistanceValue;
        this.trailInterval = trailInterval;
        this.trailColor = color;
        this.trailSize = size;
        this.trailAlpha = alpha;
        this.stopOnWall = stopOnWallValue;
        this.onHit = task;
        float angle = tracker.angle;
        // The sprite faces along the heading and is not turned afterwards.
        entity.position.angle = angle;
        this.wallDistance = 3.0f;
        this.wallCheckLimit = 17.5f;
        // The trigger's radius is wallDistance (3), and the step cap in update is derived from the
        // same value, so changing it changes both.
        this.shape = new NearbyTrigger(entity, this.wallDistance, true, new DispatchLambda(18, this, entity));
    }

    @Override
    public final void update() {
        float step;
        Entity obj = this.obj;
        if (!obj.finished) {
            // Fast bullets use GameClock.delta and the others use GameClock.stepDelta.
            float speed = fast ? GameClock.delta : GameClock.stepDelta;
            // This frame's distance is the frame step times travelSpeed. It is walked in pieces from
            // RangesKt.coerceAtMost with maxStep 1.5, and each piece is checked against the grid.
            float toTravel = speed * travelSpeed;
            float maxStep = wallDistance * 0.5f;
            int iterCnt = 0;
            // Example: travelSpeed 60 and speed 0.1 give 6, walked as four pieces of 1.5. The
            // 20-piece cap limits a frame to 30 units and drops the rest.
            while (toTravel > 0) {
                iterCnt++;
                if (iterCnt > 20) {
                    AppLogger.error("iterCnt: " + iterCnt + " !", null);
                    break;
                }
                step = RangesKt.coerceAtMost(toTravel, maxStep);
                toTravel -= step;
                travelled += step;
                distanceSinceTrail += step;
                // Once total distance passes maxDistance, onHit fires and the bullet finishes before
                // this piece moves it.
                if (travelled > maxDistance) {
                    obj.finished = true;
                    onHit.invoke();
                    return;
                }
                float dirY = velocity.dirY;
                float dirX = velocity.dirX;
                ObjData pos = obj.position;
                pos.x += dirX * step;
                pos.y += dirY * step;
                Function0 act = onHit;
                WorldGrid.processAt(shape, pos.x, pos.y);
                // The probe's callback can finish the object; the loop then stops without calling
                // onHit here.
                if (obj.finished) break;
                if (stopOnWall && travelled > wallCheckLimit) {
                    // grid cell of the position, rounded toward negative infinity
                    int i = (int) ((pos.x + 5.0f) / 10.0f);
                    // Truncation rounds up for negative quotients, so this decrement gives the
                    // floor: x = -7 gives -0.2, which truncates to 0 and is decremented to cell
                    // -1.
                    if (i > (pos.x + 5.0f) / 10.0f) i--;
                    int j = (int) ((pos.y + 5.0f) / 10.0f);
                    if (j > (pos.y + 5.0f) / 10.0f) j--;
                    Entity target = WorldGrid.findAt(i, j);
                    // Only an unpickable entity with position type 0 stops the bullet.
                    if (target != null && !target.pickable && target.position.type == 0) {
                        // Here onHit runs before finished is set, the opposite order to the
                        // maxDistance path.
                        act.invoke();
                        obj.finished = true;
                        return;
                    }
                }
                Float trailInterval = this.trailInterval;
                // Each particle takes its lifetime from trailAlpha and its scale from trailSize,
                // with zero speed.
                if (trailInterval != null && distanceSinceTrail > trailInterval) {
                    distanceSinceTrail = 0;
                    ParticleSystem emitter = ParticleSystem.instance;
                    ParticleConfig particles = new ParticleConfig();
                    particles.shape = ParticleShape.SQUARE;
                    particles.offsetX = pos.x;
                    particles.offsetY = pos.y;
                    particles.rotation = Geometry.normalizeAngle(pos.angle);
                    particles.count = 1;
                    particles.interval = 0.001f;
                    particles.lifetime = trailAlpha;
                    particles.color = trailColor;
                    particles.scale = trailSize;
                    particles.speed = 0;
                    emitter.emit(particles);
                }
            }
        }
    }
}
