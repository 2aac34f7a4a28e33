/*
 * Farm tool with no attack: update() only ticks a 150 ms Timer whose TaskRunner receives this tool
 * and code 5, and growTime is fixed at 600000.
 */
package weapons;

import app.game.task.TaskRunner;
import app.shop.Entity;
import app.util.Timer;

public final class FarmTool extends Tool {

    public final Entity owner;
    public final ToolType type;
    public final long growTime;
    public final Timer timer;
    /**
     * The only mutable field here; the constructor leaves it false.
     */
    public boolean playerNear;

    public FarmTool(Entity entity) {
        owner = entity;
        type = ToolType.FARM_BASIC;
        growTime = 600000L;
        timer = new Timer(150, new TaskRunner(this, 5));
    }

    @Override
    public final void update() {
        this.timer.update();
    }

    @Override
    public final float getAttackLevel() {
        return 0.0F;
    }

    @Override
    public final ToolType getType() {
        return type;
    }

}
