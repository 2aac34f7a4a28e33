/*
 * Spike tool with zero attack level: update() only ticks a 170 ms Timer whose TaskRunner receives
 * code 18, beside an ObjectHandler with code 12.
 */
package weapons;

import app.game.handler.ObjectHandler;
import app.game.task.TaskRunner;
import app.shop.Entity;
import app.util.Timer;
import app.util.Direction;

public final class SpikesTool extends Tool {

    public final ToolType type;
    public final Direction position;
    public final ObjectHandler filter;
    /** Game time (GameClock.gameTime) of the last spike this tool fired. */
    public float lastTime;

    /**
     * Mutable and left at 0 by the constructor, like lastTime; this class writes neither.
     */
    public float damage;
    public final Timer timer;
    public final Entity owner;

    public SpikesTool(Entity owner) {
        super();
        this.owner = owner;
        this.type = ToolType.SPIKES;
        // A Direction, not a point, allocated once here.
        this.position = new Direction();
        this.filter = new ObjectHandler(this, 12);
        this.timer = new Timer(170L, new TaskRunner(this, 18));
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
        return this.type;
    }

}
