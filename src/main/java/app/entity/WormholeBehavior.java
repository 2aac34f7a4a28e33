/*
 * Moves the player-steered entity in GameState.steerAngle's direction while steering is on, the
 * entity has positive hp and its chunk is in state 3. The speed comes from activate, which the
 * constructor calls once: the layer's default multiplier times 10, plus every SpeedBoosterTool
 * boost. With FeatureFlags.noClip the step triples and the move is not committed to tracker or
 * reported to MoveNotifier. Leaving a square of half-width 200000 around (50, 50) resets the
 * entity to (50, 50) with a notice. The multiplier timers count down on every update, moving or
 * not.
 */
package app.entity;


import app.shop.Entity;
import app.shop.ObjData;

import app.game.FeatureFlags;
import app.game.DefaultMultipliers;
import app.game.GameClock;
import app.game.GameState;

import weapons.SpeedBoosterTool;
import weapons.Tool;
import weapons.ToolManager;

import world.Chunk;

import notify.Notifier;

import util.AppLogger;

import java.util.ArrayList;

import app.motion.MoveNotifier;
import app.motion.MoveRecorder;
import kotlin.ranges.RangesKt;
import kotlin.collections.CollectionsKt;

public final class WormholeBehavior extends ObjectBehavior {
    public float speedValue;
    public final float limit;
    public final MoveRecorder tracker;

    public WormholeBehavior(Entity entity) {
        super(entity);
        this.limit = 200000.0f;
        this.tracker = new MoveRecorder();
        activate();
    }

    @Override
    public final void update() {
        boolean questActive = GameState.steering;
        SpeedMultiplier speedMultiplier = this.mult;
        Entity entity = this.obj;
        if (questActive && entity.position.hasPositiveHp()) {
            Chunk listener = entity.chunk;
            if (listener != null && listener.state == 3) {
                ObjData position = entity.position;
                // The heading is overwritten every frame from steerAngle.
                position.angle = GameState.steerAngle;
                float moveStep = this.speedValue * GameClock.stepDelta;
                float effectiveStep = speedMultiplier.getMult() * moveStep;
                if (FeatureFlags.noClip) {
                    effectiveStep *= 3.0f;
                }
                // Capture always runs, but commit and the notification are skipped under noClip.
                this.tracker.capture(entity);
                double angleRad = position.angle / 57.2958f;
                position.x = (((float) Math.cos(angleRad)) * effectiveStep) + position.x;
                position.y = (((float) Math.sin(angleRad)) * effectiveStep) + position.y;
                if (!FeatureFlags.noClip) {
                    float dxStep = position.x - this.tracker.x;
                    float dyStep = position.y - this.tracker.y;
                    this.tracker.commit(entity);
                    MoveNotifier.onMoved(entity, dxStep, dyStep, position.angle);
                }
                // Example: x 200060 gives dx -200010, which is not above -200000, so the entity
                // resets. A NaN coordinate also fails these negated tests and resets.
                float dx = 50.0f - position.x;
                float limit = this.limit;
                float dy;
                // Leaving the allowed area sends the object back to the centre.
                if (!(dx > -limit) || !(dx < limit) || !((dy = 50.0f - position.y) > -limit) || !(dy < limit)) {
                    position.x = 50.0f;
                    position.y = 50.0f;
                    Notifier.show(50.0f, 50.0f, "You just passed a wormhole!", 0L, 24);
                }
            }
        }
        // The locked flag follows steering even on frames that do not move.
        entity.position.locked = GameState.steering;
        float dt = GameClock.stepDelta;
        speedMultiplier.timeAbove = RangesKt.coerceAtLeast(speedMultiplier.timeAbove - dt, 0.0f);
        speedMultiplier.timeBelow = RangesKt.coerceAtLeast(speedMultiplier.timeBelow - dt, 0.0f);
    }

    public final void activate() {
        Entity entity = this.obj;
        Float layerMult = (Float) DefaultMultipliers.multipliers.get(entity.layer);
        // Example: layer multiplier 0.2 gives 2.0, and a boost of 0.5 raises it to 2.5. With no
        // entry for the layer the base is 1.0.
        float multValue = (layerMult != null ? layerMult.floatValue() : 0.1f) * 10.0f;
        ToolManager toolManager = entity.toolManager;
        if (toolManager != null) {
            ArrayList tools = toolManager.tools;
            if (tools != null) {
                for (int i = tools.size() - 1; -1 < i; i--) {
                    // getOrNull and the instanceof test skip null entries and tools that are not
                    // speed boosters.
                    Tool tool = (Tool) CollectionsKt.getOrNull(tools, i);
                    SpeedBoosterTool speedBoosterTool = tool instanceof SpeedBoosterTool ? (SpeedBoosterTool) tool : null;
                    if (speedBoosterTool != null) {
                        multValue += speedBoosterTool.boost;
                    }
                }
            }
        }
        this.speedValue = multValue;
        AppLogger.log("updateSpeed: " + multValue);
    }
}
