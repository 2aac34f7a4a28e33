/*
 * Moves a projectile in a straight line along a Direction while spinning its sprite. It ends on a
 * hit, on a blocked grid cell, or when its travelled distance passes its lifetime. Each update
 * walks the frame's distance in capped pieces, moving the position and probing the WorldGrid with
 * a small trigger before reading hit. Every ending runs explode, which probes nearby entities with
 * a second trigger of explosion radius, then runs onExpire, then marks the entity finished. The
 * constructor's defaults bits replace arguments or zeroes with fixed values.
 */
package app.entity;



import weapons.SlowEffect;

import app.board.ActionTask;
import app.board.NearbyTrigger;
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
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import app.util.Geometry;

public final class ArcBullet extends ObjectBehavior {
    /**
     * Distance walked so far; it is compared with lifetime, so lifetime is measured in distance
     * rather than time.
     */
    public float elapsed;
    public final Function1 onHit;
    public final boolean stopOnWall;
    public final Function0 onExpire;
    public final float trailAlpha;
    /**
     * Read after each grid probe in update; once it is true the bullet ends on that piece.
     */
    public boolean hit;
    public float trailElapsed;
    public final float damage;
    public final NearbyTrigger shape;
    public final Entity source;
    public final NearbyTrigger explodeShape;
    public final Float trailInterval;
    public final float wallCheckLimit;
    public final float trailSize;
    public final float travelSpeed;
    public final float lifetime;
    public final Direction velocity;
    public final boolean fast;
    public final long trailColor;
    public final float spinRate;

    /**
     * Each set bit in defaults fixes one setting: 16 gives explode radius 11 (else 0), 32 spin 360
     * (else 0), 64 speed 60 (else 30), 128 fast, 256 lifetime 50, 1024, 2048 and 4096 trail
     * colour, size 1.25 and alpha 0.25, 8192 turns stopOnWall off, and 16384 and 32768 replace
     * onHit and onExpire. For example, defaults = 96 gives speed 60 and spin 360, with lifetime as
     * passed.
     */
    public ArcBullet(final Entity entity, Entity source, final float damage, Direction tracker, float lifetime, boolean stopOnWall, SlowEffect onHit, ActionTask onExpire, int defaults) {
        super(entity);
        float explodeRadius = (defaults & 16) != 0 ? 11.0f : 0.0f;
        Function1 onHitAction = (defaults & 16384) != 0 ? Easing.NONE : onHit;
        Function0 onExpireAction = (defaults & 32768) != 0 ? new ActionTask(entity, 6) : onExpire;
        float spinRate = (defaults & 32) != 0 ? 360.0f : 0.0f;
        float travelSpeed = (defaults & 64) != 0 ? 60.0f : 30.0f;
        boolean fast = (defaults & 128) != 0;
        float lifetimeUpdated = (defaults & 256) != 0 ? 50.0f : lifetime;
        Float interval = null;
        long trailColor = (defaults & 1024) != 0 ? 2298458142L : 0L;
        float trailSize = (defaults & 2048) != 0 ? 1.25f : 0.0f;
        float trailAlpha = (defaults & 4096) != 0 ? 0.25f : 0.0f;
        boolean stopOnWallFinal = (defaults & 8192) != 0 ? false : stopOnWall;
        this.source = source;
        this.damage = damage;
        this.velocity = tracker;
        this.spinRate = spinRate;
        this.travelSpeed = travelSpeed;
        this.fast = fast;
        this.lifetime = lifetimeUpdated;
        this.trailInterval = interval;
        this.trailColor = trailColor;
        this.trailSize = trailSize;
        this.trailAlpha = trailAlpha;
        this.stopOnWall = stopOnWallFinal;
        this.wallCheckLimit = 17.5f;
        // The sprite starts facing opposite the travel heading, and update spins it from there.
        entity.position.angle = tracker.angle + 180.0f;
        this.onHit = onHitAction;
        this.onExpire = onExpireAction;
        // explodeShape uses callback mode 1 and is probed only from explode; shape, with radius 3,
        // uses mode 0 and is probed at every step.
        this.explodeShape = new NearbyTrigger(entity, explodeRadius, false, new BulletCallback(this, 1));
        this.shape = new NearbyTrigger(entity, 3.0f, true, new BulletCallback(this, 0));
    }

    @Override
    public final void update() {
        Entity obj = this.obj;
        if (!obj.finished) {
            // Fast bullets use GameClock.delta and the others use GameClock.stepDelta, for both
            // the spin and the distance.
            float speed = this.fast ? GameClock.delta : GameClock.stepDelta;
            float heading = this.velocity.angle;
            float degrees = speed * this.spinRate;
            // Headings outside 90–270 spin the other way. With spinRate 360 and speed 0.01,
            // heading 180 turns +3.6 degrees and heading 0 turns -3.6.
            if (!(heading > 90.0f && heading < 270.0f)) degrees = -degrees;
            obj.position.angle = Geometry.normalizeAngle(obj.position.angle + degrees);

            float step;
            // travelSpeed × frame step is walked in pieces from RangesKt.coerceAtMost with 2. The loop is
            // capped at 20 pieces, and the remainder is dropped.
            float toTravel = this.travelSpeed * speed;
            int iterCnt = 0;
            // Example: travelSpeed 30 and speed 0.1 give 3, walked as pieces of 2 and 1. At 2 per
            // piece, the 20-piece cap allows at most 40 units per frame.
            while (toTravel > 0) {
                iterCnt++;
                if (iterCnt > 20) {
                    AppLogger.error("iterCnt: " + iterCnt + " !", null);
                    break;
                }
                step = RangesKt.coerceAtMost(toTravel, 2.0f);
                toTravel -= step;
                this.elapsed += step;
                this.trailElapsed += step;
                // The piece is counted before the move, so a bullet past its lifetime ends without
                // moving on that piece.
                if (this.elapsed > this.lifetime) {
                    explode();
                    this.onExpire.invoke();
                    obj.finished = true;
                    break;
                }
                ObjData objData = obj.position;
                objData.x += this.velocity.dirX * step;
                objData.y += this.velocity.dirY * step;
                // Probes the grid at the new position with shape before hit is read.
                WorldGrid.processAt(this.shape, objData.x, objData.y);
                if (this.hit) {
                    explode();
                    this.onExpire.invoke();
                    obj.finished = true;
                    break;
                } else if (this.stopOnWall && this.elapsed > this.wallCheckLimit) {
                    // grid cell of the position, rounded toward negative infinity
                    int cellX = (int) ((objData.x + 5.0f) / 10.0f);
                    if (!((objData.x + 5.0f) >= 0.0f)) cellX--;
                    int cellY = (int) ((objData.y + 5.0f) / 10.0f);
                    if (!((objData.y + 5.0f) >= 0.0f)) cellY--;
                    // This is reached only once elapsed passes wallCheckLimit (17.5). A blocked cell
                    // ends the bullet the same way a hit does.
                    if (WorldGrid.isOccupied(cellX, cellY, false)) {
                        explode();
                        this.onExpire.invoke();
                        obj.finished = true;
                        // This path returns instead of breaking; nothing follows the loop, so the
                        // effect is the same.
                        return;
                    }
                }
                if (this.trailInterval != null && this.trailElapsed > this.trailInterval) {
                    // Resetting trailElapsed spaces particles by trailInterval units of distance;
                    // the particle lifetime is taken from trailAlpha.
                    this.trailElapsed = 0.0f;
                    ParticleSystem emitter = ParticleSystem.instance;
                    ParticleConfig particleParams = new ParticleConfig();
                    ParticleShape particleShape = ParticleShape.SQUARE;
                    particleParams.shape = particleShape;
                    ObjData position = obj.position;
                    particleParams.offsetX = position.x;
                    particleParams.offsetY = position.y;
                    particleParams.rotation = Geometry.normalizeAngle(position.angle);
                    particleParams.count = 1;
                    particleParams.interval = 0.001f;
                    particleParams.lifetime = this.trailAlpha;
                    particleParams.color = this.trailColor;
                    particleParams.scale = this.trailSize;
                    particleParams.speed = 0.0f;
                    emitter.emit(particleParams);
                }
            }

        }
    }

    public final void explode() {
        // Runs explodeShape's callback on entities near the current position; without bit 16 its
        // radius is 0.
        WorldGrid.processNearby(this.explodeShape, this.obj.position.x, this.obj.position.y);
    }
}
