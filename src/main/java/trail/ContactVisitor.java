/*
 * One visitor class serves two effects, chosen by kind. The caller passes the moving entity and
 * its behavior object, which is cast to HomingBullet or RotatingBullet to match. kind 2 stops the
 * walk at its first match; kind 1 always continues.
 */
package trail;

import app.board.CombatEffects;
import app.entity.HomingBullet;
import app.entity.RotatingBullet;
import app.game.ProcessingVisitor;
import app.shop.Entity;
import notify.Notifier;

/**
 * Visitor run around a moving effect: kind 1 (orbiting blade) damages each opposing entity it
 * touches once per turn; kind 2 (experience orb) picks the player's ship as the orb's target.
 */
public final class ContactVisitor implements ProcessingVisitor {
    public final Entity entity;
    public final Object behavior;
    public final int kind;

    public ContactVisitor(Entity entity, Object behavior, int kind) {
        this.entity = entity;
        this.behavior = behavior;
        this.kind = kind;
    }

    @Override
    public boolean visit(Entity other) {
        // Returns true at the first live current-player entity, which ends the walk with that
        // entity set as the target.
        if (kind == 2) {
            if (!other.isCurrentPlayer || !other.position.hasPositiveHp()) return false;
            ((HomingBullet) behavior).target = other;
            return true;
        }
        RotatingBullet blade = (RotatingBullet) behavior;
        int own = entity.position.type;
        int type = other.position.type;
        // Skips type 4, an untyped side (0) on either entity, and same-type pairs unless both are
        // type 3. For example, 3 against 3 passes, 1 against 1 is skipped and 1 against 2 passes.
        if (type == 4 || own == 0 || type == 0 || ((own != 3 || type != 3) && own == type)) return false;
        // hitSet stops a second hit on the same entity while that entity stays in the set.
        if (!other.position.hasPositiveHp() || blade.hitSet.contains(other)) return false;
        float dx = other.position.x - entity.position.x;
        float dy = other.position.y - entity.position.y;
        // A square box test with strict bounds, so an entity exactly hitReach away on either axis
        // is missed.
        if (dx <= -blade.hitReach || dx >= blade.hitReach || dy <= -blade.hitReach || dy >= blade.hitReach) return false;
        blade.hitSet.add(other);
        float damage = CombatEffects.applyHitEffects(blade.source, other, blade.damage, 56);
        Notifier.showDamage(other, damage, 0.0f);
        // Keeps walking, so one pass can hit several entities.
        return false;
    }
}
