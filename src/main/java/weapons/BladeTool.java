/*
 * Each 2.5 s tick looks for an enemy near the owner. If one is found, it spawns a blade entity at
 * the owner's position that orbits it under RotatingBullet. update only advances the timer. target
 * is shared tool state that each tick resets before the scan.
 */
package weapons;

import app.entity.RotatingBullet;
import app.game.WorldGrid;
import app.shop.Entity;
import app.util.Timer;
import kotlin.Unit;

/**
 * Monster 126's blade (CombatEffects.createHitActions): when an enemy comes near it sends a blade
 * twice around itself (RotatingBullet, which hits each enemy it touches once a turn). Values chosen:
 * 8 damage, orbit 9, a sweep at most every 2.5 s when an enemy is within 15.
 */
public final class BladeTool extends Tool {
    public final Entity owner;
    public final float damage = 8.0f;
    public final float orbitRadius = 9.0f;
    public final float reach = 15.0f;
    public final Timer timer;

    public BladeTool(Entity owner) {
        this.owner = owner;
        this.timer = new Timer(2500L, () -> {
            // Reset on each tick, so an enemy found on an earlier tick cannot start a sweep.
            target = null;
            WorldGrid.processNearby(other -> {
                // Enemy test within reach 15, through WhipTool.isEnemy.
                if (!WhipTool.isEnemy(this.owner, other, reach)) {
                    return false;
                }
                target = other;
                // Returning true ends the nearby walk at the first enemy found.
                return true;
            }, this.owner.position.x, this.owner.position.y);
            if (target != null) {
                Entity blade = new Entity();
                blade.position.x = this.owner.position.x;
                blade.position.y = this.owner.position.y;
                // The blade copies the owner's type, so the contact checks treat it as on the
                // owner's side.
                blade.position.type = this.owner.position.type;
                // 607 is the melee strike sprite (the bite effect).
                blade.layer = 607;
                blade.behavior = new RotatingBullet(blade, this.owner, damage, orbitRadius, 1.0f, 0.0f);
                // Puts the blade into the world grid cell at its position.
                WorldGrid.relocateDecorToCell(blade);
            }
            // The timer's callback returns Unit to satisfy the Kotlin function type.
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
        return ToolType.BLADE;
    }
}
