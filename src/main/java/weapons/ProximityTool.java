/*
 * A mine that keeps its state in phase and ticks a 200 ms timer. ObjectHandler kind 7 finds the
 * victim and TaskRunner kind 12 acts on it. The order is armed (-1), triggered (1), then spent
 * (0).
 */
package weapons;

import app.game.handler.ObjectHandler;
import app.game.task.TaskRunner;
import app.shop.Entity;
import app.util.Timer;

/**
 * Proximity mine: scans for an enemy within 6.5 (ObjectHandler kind 7, which sets phase 1 and the
 * target); TaskRunner kind 12 then hits the target once and removes the mine. phase -1 = armed,
 * scanning; 0 = spent. Values chosen to fit a mine: 40 damage, a scan every 200 ms.
 */
public final class ProximityTool extends Tool {
    public final Entity owner;
    public final float damage;
    /**
     * Starts armed.
     */
    public int phase = -1;
    public final ObjectHandler filter = new ObjectHandler(this, 7);
    /**
     * Built before the constructor body sets damage, but the runner only fires once update is
     * called.
     */
    public final Timer timer = new Timer(200L, new TaskRunner(this, 12));

    public ProximityTool(Entity owner) {
        // The one-argument form uses a default damage of 40.
        this(owner, 40.0f);
    }

    public ProximityTool(Entity owner, float damage) {
        this.owner = owner;
        this.damage = damage;
    }

    @Override
    public void update() {
        timer.update();
    }

    @Override
    public float getAttackLevel() {
        return 0.0f;
    }

    @Override
    public ToolType getType() {
        return ToolType.PROXIMITY;
    }
}
