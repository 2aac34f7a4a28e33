/*
 * Gives its owner a melee lash. A Timer fires every 800 ms, clears target and sweeps nearby
 * entities through the filter. On an entity that passes isEnemy, the filter records it as target,
 * applies the hit, and shows the damage number and a splash. update only advances the timer, so
 * lashes happen only while update is called.
 */
package weapons;

import app.board.CombatEffects;
import app.game.ProcessingVisitor;
import app.game.WorldGrid;
import app.shop.Entity;
import app.shop.ObjData;
import app.util.Timer;
import kotlin.Unit;
import notify.Notifier;

/**
 * The barrier's whip (CombatEffects.createBlockActions): every lash it strikes the first enemy
 * within reach. Values chosen to fit a short melee lash: reach 12, 6 damage, a lash every 800 ms.
 */
public final class WhipTool extends Tool {
    public final Entity owner;
    public final float reach = 12.0f;
    public final float damage = 6.0f;
    public final ProcessingVisitor filter;
    public final Timer timer;

    public WhipTool(Entity owner) {
        this.owner = owner;
        this.filter = other -> {
            if (!isEnemy(this.owner, other, reach)) {
                return false;
            }
            target = other;
            float hit = CombatEffects.applyHitEffects(this.owner, other, damage, 56);
            Notifier.showDamage(other, hit, 0.0f);
            CombatEffects.showHitSplash(other, 4287137928L);
            return true;
        };
        this.timer = new Timer(800L, () -> {
            // Cleared before each sweep, so after a lash that finds no enemy in reach, target is
            // null.
            target = null;
            WorldGrid.processNearby(filter, this.owner.position.x, this.owner.position.y);
            return Unit.INSTANCE;
        });
    }

    /** The tools' side rule (types 0 never, type 4 never, equal types only when both are 3), alive, inside the reach square. */
    static boolean isEnemy(Entity owner, Entity other, float reach) {
        ObjData a = owner.position;
        ObjData b = other.position;
        int t1 = a.type;
        int t2 = b.type;
        // Owner type 1 against type 2 passes; 1 against 1 fails; 3 against 3 passes. Anything
        // against type 4, either side at type 0, or a target without positive hp fails.
        if (t2 == 4 || t1 == 0 || t2 == 0 || ((t1 != 3 || t2 != 3) && t1 == t2) || !b.hasPositiveHp()) {
            return false;
        }
        float dx = a.x - b.x;
        float dy = a.y - b.y;
        // The bounds are strict and form a square, not a circle: with reach 12, an entity at dx
        // 11, dy 11 is in reach, while one at exactly dx 12 is not.
        return dx > -reach && dx < reach && dy > -reach && dy < reach;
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
        return ToolType.WHIP;
    }
}
