/*
 * Holds a fixed damage of 2 and derives a constant attack level from it; update only advances a
 * Timer built with a 1000 period and a TaskRunner, so any effect of the field comes from that
 * timer's task and the ObjectHandler created alongside it.
 */
package weapons;

import app.game.handler.ObjectHandler;
import app.shop.Entity;
import org.jetbrains.annotations.NotNull;
import app.game.task.TaskRunner;
import app.util.Timer;

public final class ParticleFieldTool extends Tool {
    public final Entity owner;
    public final float attackLevel;
    public final float damage;
    public final ToolType type;
    public final Timer timer;
    public final ObjectHandler filter;

    public ParticleFieldTool(Entity entity) {
        this.owner = entity;
        this.damage = 2.0F;
        this.type = ToolType.HEAVY_PARTICLES_FIELD;
        // 1000F / 1000L is 1.0, so attackLevel is 1.0 * 2 * 0.5 = 1.0.
        this.attackLevel = 1000.0F / 1000L * this.damage * 0.5F;
        this.filter = new ObjectHandler(this, 6);
        this.timer = new Timer(1000L, new TaskRunner(this, 9));
    }

    @Override
    public void update() {
        this.timer.update();
    }

    @Override
    public float getAttackLevel() {
        return this.attackLevel;
    }

    @NotNull
    @Override
    public ToolType getType() {
        return this.type;
    }
}
