/*
 * The mining tool keeps only its parameters and a scan counter here; update ticks a 250 ms timer,
 * and TaskRunner kind 13 does the scanning, the counting and the drilling. With interval 4, a hit
 * lands every 4 × 250 ms, which is once a second.
 */
package weapons;

import app.game.handler.ObjectHandler;
import app.shop.Entity;
import app.util.Timer;
import app.game.task.TaskRunner;

/**
 * The mining tool ("Pickaxe"): every scan it drills the mineable rock in reach (ObjectHandler kind 8),
 * hitting it every interval scans and giving the player the rock's resource. Values chosen to fit
 * the mining pick: reach 12, 4 damage and 1 resource per hit, a hit every 4 scans of 250 ms.
 */
public final class MiningTool extends Tool {
    /**
     * Static, so it is shared by every mining tool.
     */
    public static int defaultLayer = 0;

    public final Entity owner;
    public final float radius = 12.0f;
    public final float damage = 4.0f;
    public final int interval = 4;
    public final int amount = 1;
    /**
     * A mutable scan count, kept between timer firings.
     */
    public int tick;
    /**
     * The handler gets this tool so it can read the reach, damage and amount.
     */
    public final ObjectHandler handler = new ObjectHandler(this, 8);
    public final Timer timer;

    public MiningTool(Entity owner) {
        this.owner = owner;
        // TaskRunner kind 13 counts the scans and drops the lock when nothing is in reach.
        this.timer = new Timer(250L, new TaskRunner(this, 13));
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
        return ToolType.MINING_1;
    }
}
