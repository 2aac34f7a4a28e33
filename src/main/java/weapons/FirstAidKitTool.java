/*
 * Holds the healing parameters and ticks a one-second timer. The healing itself runs in TaskRunner
 * kind 11 on each firing, so this class only needs update to be called each frame.
 */
package weapons;

import app.game.task.TaskRunner;
import app.shop.Entity;
import app.util.Timer;

/** Heals its bearer by percent of max health each second, up to maxFactor of it (TaskRunner kind 11). */
public final class FirstAidKitTool extends Tool {
    public final Entity owner;
    public final float maxFactor;
    public final float percent;
    public final Timer timer;

    public FirstAidKitTool(Entity owner, float maxFactor, float percent) {
        this.owner = owner;
        this.maxFactor = maxFactor;
        this.percent = percent;
        // The fields are assigned above this line, so the runner is built with maxFactor and
        // percent already set.
        this.timer = new Timer(1000L, new TaskRunner(this, 11));
    }

    @Override
    public void update() {
        timer.update();
    }

    @Override
    public float getAttackLevel() {
        // Reports an attack level of zero; the kit does no damage.
        return 0.0f;
    }

    @Override
    public ToolType getType() {
        return ToolType.FIRST_AID_KIT;
    }
}
