/*
 * Stash tool with zero attack level: the constructor wires an ObjectHandler with code 13 and a
 * Timer whose TaskRunner receives code 19, and update() only ticks that timer.
 */
package weapons;

import app.game.handler.ObjectHandler;
import app.game.task.TaskRunner;
import app.shop.Entity;
import app.util.Timer;

public final class StashTool extends Tool {

    public final ToolType type;
    public final ObjectHandler filter;

    public final Timer timer;
    public final Entity owner;

    public StashTool(Entity owner) {
        super();
        // Assigned before the handler and timer are built, both of which receive this tool.
        this.owner = owner;
        this.type = ToolType.STASH;
        this.filter = new ObjectHandler(this, 13);
        // Stash work runs only when update() ticks this 100 ms timer; attack level stays zero.
        this.timer = new Timer(100L, new TaskRunner(this, 19));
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
