/*
 * Each second, a radius walk around the owner hands every entity within range to the kind-0
 * handler, which applies the heal. update only advances the timer.
 */
package weapons;

import app.game.WorldGrid;
import app.game.handler.ObjectHandler;
import app.shop.Entity;
import app.util.Timer;
import kotlin.Unit;

/**
 * Heals every entity within range by percent of its max health once a second (ObjectHandler kind
 * 0 shows the green number). Values chosen to fit an aura: reach 15, 2 % a second.
 */
public final class HealAura extends Tool {
    public final Entity owner;
    public final float range = 15.0f;
    public final float percent = 2.0f;
    /**
     * Field initializers run before the constructor body, so the filter exists when the lambda
     * below captures it.
     */
    public final ObjectHandler filter = new ObjectHandler(this, 0);
    public final Timer timer;

    public HealAura(Entity owner) {
        this.owner = owner;
        this.timer = new Timer(1000L, () -> {
            // The handler decides what to do with each entity; this call supplies only the centre
            // and the radius 15.
            WorldGrid.processRadius(filter, this.owner.position.x, this.owner.position.y, range);
            return Unit.INSTANCE;
        });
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
        return ToolType.HEAL_AURA;
    }
}
