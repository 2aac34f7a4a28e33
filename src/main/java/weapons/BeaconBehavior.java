/*
 * The beacon turret keeps only its parameters and a timer here; update just ticks the timer. Each
 * second TaskRunner kind 4 runs the scan and the shot, using the filter, the aim vector and the
 * fixed numbers.
 */
package weapons;

import app.game.handler.ObjectHandler;
import app.game.task.TaskRunner;
import app.shop.Entity;
import app.util.Timer;
import app.util.Vec2;

/**
 * The radio beacon's turret (map feature 508): while a quest is active it picks a flipped entity in
 * range (ObjectHandler kind 2) and drops a bullet on it from aside; TaskRunner kind 4 rescans.
 * Values chosen to fit a guard turret: reach 60, 10 damage, aim jitter 10, bullets start 40 away,
 * one scan (and at most one shot) a second.
 */
public final class BeaconBehavior extends Tool {
    public final Entity owner;
    public final float range = 60.0f;
    public final float damage = 10.0f;
    public final float scale = 10.0f;
    public final float yOffset = 40.0f;
    /**
     * A reused scratch vector, so a shot creates no new vector.
     */
    public final Vec2 aim = new Vec2();
    /**
     * The handler gets this tool so it can read the turret's fields during a scan.
     */
    public final ObjectHandler filter = new ObjectHandler(this, 2);
    public final Timer timer = new Timer(1000L, new TaskRunner(this, 4));

    public BeaconBehavior(Entity owner) {
        this.owner = owner;
    }

    @Override
    public void update() {
        timer.update();
    }

    @Override
    public float getAttackLevel() {
        // Reports an attack level of zero.
        return 0.0f;
    }

    @Override
    public ToolType getType() {
        return ToolType.BEACON;
    }
}
