/*
 * Slow web tool with no attack of its own: it builds an ObjectHandler with code 11 and a
 * TaskRunner with code 17, and this class itself only stores them and ticks the timer.
 */
package weapons;

import app.game.handler.ObjectHandler;
import app.game.task.TaskRunner;
import app.shop.Entity;
import app.util.Timer;

public final class SlowWebTool extends Tool {

    public final ToolType type;

    public final ObjectHandler filter;

    public final Timer timer;

    public final Entity owner;

    /**
     * Web work runs only when update() ticks this 200 ms timer; attack level stays zero.
     */
    public SlowWebTool(Entity owner) {
        super();
        this.owner = owner;
        this.type = ToolType.SLOW_WEB;
        this.filter = new ObjectHandler(this, 11);
        this.timer = new Timer(200L, new TaskRunner(this, 17));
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
