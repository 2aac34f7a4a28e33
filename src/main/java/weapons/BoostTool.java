/*
 * Each second the tool raises the speed of every matching ally near the owner. update only
 * advances the timer; the scan and the boost run in the timer's callback.
 */
package weapons;

import app.game.WorldGrid;
import app.shop.Entity;
import app.util.Timer;
import kotlin.Unit;

/**
 * The turret's boost (CombatEffects.createBoostActions, BoostTool(e, 1, 20)): once a second every
 * moving ally within radius gets its speed raised by factor (1 = doubled) for the next second.
 */
public final class BoostTool extends Tool {
    public final Entity owner;
    public final float factor;
    public final float radius;
    public final Timer timer;

    public BoostTool(Entity owner, float factor, float radius) {
        this.owner = owner;
        this.factor = factor;
        this.radius = radius;
        this.timer = new Timer(1000L, () -> {
            WorldGrid.processRadius(other -> {
                // Matches live, moving entities (behavior set) of the owner's type, other than the
                // owner, inside a square box. The strict < bounds skip entities exactly radius
                // away on either axis.
                if (other != this.owner && other.behavior != null && other.position.type == this.owner.position.type
                        && other.position.hasPositiveHp()
                        && Math.abs(other.position.x - this.owner.position.x) < this.radius
                        && Math.abs(other.position.y - this.owner.position.y) < this.radius) {
                    // The sample is 1 + factor for 1.0. For example, factor 1 gives 2.0, doubled
                    // speed.
                    other.behavior.mult.addSample(1.0f + this.factor, 1.0f);
                }
                // Returns false so the walk continues and every match is boosted.
                return false;
            }, this.owner.position.x, this.owner.position.y, this.radius);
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
        return ToolType.BOOST;
    }
}
