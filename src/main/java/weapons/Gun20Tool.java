/*
 * Gun tool that does not extend WeaponTool: it has no reloader and no fire(), and update() only
 * ticks a 500 ms Timer whose TaskRunner receives code 6. Its speed 35, length 30, scale 3.8,
 * yOffset -0.625 and spread 2.5 equal the values WeaponTool's mask bits supply.
 */
package weapons;

import app.game.handler.ObjectHandler;
import app.game.task.TaskRunner;
import app.shop.Entity;
import app.util.Timer;
import app.util.Vec2;

public final class Gun20Tool extends Tool {

    public final Entity owner;
    public final float range;
    public final ToolType type;
    public final float projectileSpeed;
    public final float projectileLength;
    public final float scale;
    public final float yOffset;
    public final float attackLevel;
    public final Vec2 aimVector;
    public final float spread;
    public final ObjectHandler filter;
    public final float damage;
    public final Timer timer;

    public Gun20Tool(Entity owner, float damage) {
        super();
        this.owner = owner;
        this.damage = damage;
        this.range = 5.0F;
        this.type = ToolType.GUN_20;
        this.projectileSpeed = 35.0F;
        this.projectileLength = 30.0F;
        this.scale = 3.8F;
        this.yOffset = -0.625F;
        // 1000/500 * 0.5 is 1, so the attack level equals damage; damage 8 gives 8.
        this.attackLevel = 1000.0F / 500.0F * this.damage * 0.5F;
        // Allocated once and reused; nothing in this class writes to it.
        this.aimVector = new Vec2();
        this.spread = 2.5F;
        this.filter = new ObjectHandler(this, 3);
        this.timer = new Timer(500L, new TaskRunner(this, 6));
    }

    @Override
    public final void update() {
        this.timer.update();
    }

    @Override
    public final float getAttackLevel() {
        return this.attackLevel;
    }

    @Override
    public final ToolType getType() {
        return this.type;
    }

}
