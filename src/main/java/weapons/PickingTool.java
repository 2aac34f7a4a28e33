/*
 * Picking tool with no attack. update() only ticks a 103 ms Timer whose TaskRunner receives code
 * 15, and range 5, radius 1.5 and an ObjectHandler with code 9 are fixed at construction and never
 * changed here.
 */
package weapons;

import app.game.handler.ObjectHandler;
import app.game.task.TaskRunner;
import app.shop.Entity;
import app.util.Timer;

public final class PickingTool extends Tool {

    public final Entity owner;
    public final ToolType type;
    public final float range;
    public final float radius;
    public final ObjectHandler filter;
    public final Timer timer;

    public PickingTool(Entity owner) {
        super();
        this.owner = owner;
        this.type = ToolType.PICKING;
        this.range = 5.0F;
        this.radius = 1.5F;
        this.filter = new ObjectHandler(this, 9);
        this.timer = new Timer(103L, new TaskRunner(this, 15));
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
