/*
 * Moves an entity toward a goal, which is the locked object's position if there is one and
 * otherwise the target bounds. It goes straight when the line of sight is clear and otherwise one
 * grid cell at a time along a PathFinder result. update ticks scanTimer, counts down the
 * speed-multiplier timers, decides whether to search again, and hands the next point to
 * moveTowards. moveTowards steers with turnModel, waits out waitTimer, and moves by speed times
 * stepDelta times the multiplier, reporting the move through tracker and MoveNotifier. pathState
 * holds the path and the start and target cells of the last search. A static counter gives each
 * instance an id that spreads searches for moved targets over ten frame slots.
 */
package app.entity;


import app.shop.Entity;
import app.shop.ObjData;

import app.game.GameClock;

import weapons.ToolType;
import weapons.Tool;
import weapons.ToolManager;

import app.grid.CoordMath;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import core.Bounds;
import app.core.GridPos;
import app.util.Timer;
import app.util.Direction;

import app.paths.PathResult;

import app.motion.TargetScan;
import app.motion.MoveNotifier;
import app.motion.MoveRecorder;

import app.dispatch.ActionDispatcher;
import kotlin.ranges.RangesKt;
import app.grid.LineOfSight;
import app.util.Geometry;
import app.paths.PathFinder;

public final class CourseController extends ObjectBehavior {
    /**
     * Each constructor takes the current value as its id and then increments it.
     */
    public static int instanceCount = 0;

    public Bounds target;
    public Entity lockedObj;
    /**
     * Remaining delay before moving again. It is reset to waitTime when the controller stops or
     * has no goal, and moveTowards counts it down.
     */
    public float waitTimer;
    public final float speed;
    public final int id;
    public final float defaultX;
    public final float defaultY;
    /**
     * With clearance below it, this forms a band from 7 to 9 units in which a final step stops.
     * Closer than 7 on both distances backs away, and farther than 9 on either keeps moving.
     */
    public final float avoidRadius;
    public final float clearance;
    public final Direction turnModel;
    public final float waitTime;
    public final MoveRecorder tracker;
    public final PathState pathState;
    public final PathCellFilter freeCellFilter;
    public final PathCellFilter anyCellFilter;
    public final TargetScan motionHook;
    public final Timer scanTimer;
    // Lock kept while the locked object stays inside this open square (ActionDispatcher kind 12) and taken
    // inside it (TargetScan); 40 is a chosen value.
    public final float hitRadius = 40.0f;
    // A point to walk to; cleared within 10 of it (ActionDispatcher kind 12).
    public android.graphics.RectF waypoint;

    public CourseController(Entity entity, float speed) {
        super(entity);
        this.speed = speed;
        int count = instanceCount;
        instanceCount = count + 1;
        this.id = count;
        this.defaultX = 50.0f;
        this.defaultY = 70.0f;
        this.avoidRadius = 9.0f;
        this.clearance = 7.0f;
        this.turnModel = new Direction();
        this.waitTime = 0.35f;
        this.tracker = new MoveRecorder();
        this.pathState = new PathState();
        this.freeCellFilter = new PathCellFilter(this, 0);
        this.anyCellFilter = new PathCellFilter(this, 1);
        this.motionHook = new TargetScan(entity, this, 3);
        // Ticked at the start of each update for a living entity.
        this.scanTimer = new Timer(716L, new ActionDispatcher(12, this, entity));
    }

    // Checks whether the target lies in the given 10-unit grid cell.
    public static final boolean isTargetCell(CourseController courseController, GridPos gridPos) {
        Bounds bounds = courseController.target;
        boolean matches = false;
        if (bounds != null) {
            // Cell index is (coordinate + 5) / 10, truncated and lowered by one when the shifted
            // value is negative. Example: x 14 gives 19 and cell 1; x -7 gives -2 and cell -1.
            float shiftedX = bounds.getX() + 5.0f;
            int cellX = (int) (shiftedX / 10.0f);
            if ((!(shiftedX >= 0.0f) ? cellX - 1 : cellX) == gridPos.x) {
                float shiftedY = bounds.getY() + 5.0f;
                int cellY = (int) (shiftedY / 10.0f);
                if ((!(shiftedY >= 0.0f) ? cellY - 1 : cellY) == gridPos.y) {
                    matches = true;
                }
            }
        }
        return matches;
    }

    @Override
    public final void update() {
        Entity entity = this.obj;
        // An entity without positive hp does nothing, not even the timer countdowns.
        if (!entity.position.hasPositiveHp()) {
            return;
        }
        this.scanTimer.update();
        float dt = GameClock.stepDelta;
        SpeedMultiplier speedMultiplier = this.mult;
        // Both multiplier timers count down by the frame step and stop at 0.
        speedMultiplier.timeAbove = RangesKt.coerceAtLeast(speedMultiplier.timeAbove - dt, 0.0f);
        speedMultiplier.timeBelow = RangesKt.coerceAtLeast(speedMultiplier.timeBelow - dt, 0.0f);
        Entity locked = this.lockedObj;
        Bounds bounds;
        // A locked object whose position is null falls back to target.
        if (locked == null || (bounds = locked.position) == null) {
            bounds = this.target;
        }
        ObjData position = entity.position;
        if (bounds == null) {
            // With nothing to chase, the next start is delayed by waitTime and the position is
            // unlocked.
            this.waitTimer = this.waitTime;
            position.locked = false;
            return;
        }
        int startX = CoordMath.toCell(position.x);
        int startY = CoordMath.toCell(position.y);
        int targetX = CoordMath.toCell(bounds.getX());
        int targetY = CoordMath.toCell(bounds.getY());
        // A moved target only triggers a new search on this controller's frame slot.
        boolean isNewTarget = !(pathState.startX == startX && pathState.startY == startY
                && (pathState.targetX == targetX && pathState.targetY == targetY || this.id % 10 != GameClock.frameIndex % 10));
        PathResult path = pathState.path;
        // A change of start cell forces a new search on any frame. A changed target cell alone
        // waits for frameIndex % 10 to equal id % 10; for id 23 that is frames 3, 13, 23 and so
        // on.
        if (isNewTarget) {
            // When LineOfSight.isClear accepts the straight segment, the target is followed directly and the
            // grid path is left unchanged.
            if (LineOfSight.isClear(position.x, position.y, bounds.getX(), bounds.getY(), 9.5f, false, false, true)) {
                pathState.direct = true;
                pathState.directTarget = bounds;
            } else {
                GridPos gridPos = new GridPos(startX, startY);
                GridPos gridPos2 = new GridPos(targetX, targetY);
                ToolManager toolManager = entity.toolManager;
                // Carrying OBSTACLES_EATER, active or anywhere in the tools, switches the search
                // to anyCellFilter.
                boolean eatsObstacles = false;
                if (toolManager != null) {
                    ToolType eater = ToolType.OBSTACLES_EATER;
                    Tool activeTool = toolManager.mainTool;
                    if ((activeTool != null ? activeTool.getType() : null) == eater) {
                        eatsObstacles = true;
                    } else {
                        ArrayList tools = toolManager.tools;
                        // Scans the tools from last to first and stops at the first eater found.
                        for (int index = CollectionsKt.getLastIndex(tools); -1 < index; index--) {
                            if (((Tool) tools.get(index)).getType() == eater) {
                                eatsObstacles = true;
                                break;
                            }
                        }
                    }
                }
                // The same PathResult is read below through path.cells, so later steps see
                // whatever findPath leaves in it.
                PathFinder.findPath(gridPos, gridPos2, eatsObstacles ? this.anyCellFilter : this.freeCellFilter, path);
                pathState.direct = false;
            }
            // The cells are stored after either branch, so the next frames skip searching until a
            // cell changes.
            pathState.startX = startX;
            pathState.startY = startY;
            pathState.targetX = targetX;
            pathState.targetY = targetY;
        }
        Bounds directTarget = pathState.directTarget;
        if (pathState.direct && directTarget != null) {
            // In direct mode the next point and the final point are both the goal, so each step
            // counts as the final one.
            moveTowards(directTarget.getX(), directTarget.getY(), directTarget.getX(), directTarget.getY(), true);
        } else if (path.cells.size() >= 2) {
            GridPos gridPos3 = (GridPos) path.cells.get(1);
            moveTowards(gridPos3.x * 10.0f, 10.0f * gridPos3.y, bounds.getX(), bounds.getY(), path.cells.size() == 2);
        }
        // A fresh grid search that returns no cells drops both goals, so the controller stops
        // chasing.
        if (isNewTarget && !pathState.direct && path.cells.size() == 0) {
            this.lockedObj = null;
            this.target = null;
        }
    }

    public final void moveTowards(float nextX, float nextY, float finalX, float finalY, boolean isFinalStep) {
        Entity entity = this.obj;
        ObjData position = entity.position;
        // The value returned by aimAt serves as the distance to the next point and also sets
        // turnModel.angle for the move below.
        float dirToNext = this.turnModel.aimAt(position.x, position.y, nextX, nextY);
        float distToFinal = dirToNext;
        // The distance to the final point is computed separately only when it differs from the
        // next point.
        if (nextX != finalX || nextY != finalY) {
            float curX = position.x;
            float curY = position.y;
            float dx = curX - finalX;
            float dy = curY - finalY;
            distToFinal = (float) Math.sqrt((dy * dy) + (dx * dx));
        }
        // Example on a final step at distance 8: neither flag is set, so the controller stops. At
        // 5 it is too close and moves away. At 12 it keeps approaching.
        boolean tooFar = dirToNext > this.avoidRadius || distToFinal > this.avoidRadius;
        boolean tooClose = dirToNext < this.clearance && distToFinal < this.clearance;
        if (isFinalStep && !tooFar && !tooClose) {
            this.waitTimer = this.waitTime;
            position.locked = false;
            return;
        }
        float coolDown = this.waitTimer;
        // While the delay runs, only the countdown happens and the entity holds still.
        if (coolDown > 0.0f) {
            this.waitTimer = coolDown - GameClock.stepDelta;
            return;
        }
        position.angle = this.turnModel.angle;
        if (isFinalStep && tooClose) {
            // Too close on the final step reverses the heading, so the entity backs away from the
            // goal.
            position.angle = Geometry.normalizeAngle(position.angle + 180.0f);
        }
        float moveStep = this.speed * GameClock.stepDelta;
        float effectiveStep = this.mult.getMult() * moveStep;
        this.tracker.capture(entity);
        // Converts degrees to radians, using 57.2958 degrees per radian.
        double angleRad = position.angle / 57.2958f;
        position.x = (((float) Math.cos(angleRad)) * effectiveStep) + position.x;
        position.y = (((float) Math.sin(angleRad)) * effectiveStep) + position.y;
        // The step is measured against the tracker's values between capture and commit, and those
        // deltas are passed to MoveNotifier.
        float dxStep = position.x - this.tracker.x;
        float dyStep = position.y - this.tracker.y;
        this.tracker.commit(entity);
        MoveNotifier.onMoved(entity, dxStep, dyStep, position.angle);
        // The position stays locked while the controller drives it and is unlocked when it stops
        // or has no goal.
        position.locked = true;
    }
}
