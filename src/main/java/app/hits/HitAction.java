/*
 * A contact callback for a rocket. invoke applies the missile's damage to the touched entity
 * through CombatEffects, shows the resulting number over it, draws a splash at the rocket and sets
 * the rocket's finished flag.
 */
package app.hits;

import app.board.CombatEffects;
import app.entity.MissileHoming;
import app.shop.Entity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import notify.Notifier;

/** Contact of a homing rocket: the rocket's damage to what it touches, a blast, and the rocket ends. */
public final class HitAction implements Function1<Entity, Unit> {
    public final Entity source;
    public final MissileHoming missile;
    public final Entity rocket;
    public final int kind;

    public HitAction(Entity source, MissileHoming missile, Entity rocket, int kind) {
        this.source = source;
        this.missile = missile;
        this.rocket = rocket;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Entity other) {
        // The number shown is the value applyHitEffects returns, not missile.damage itself, so any
        // change that call makes to the damage is what the player sees.
        float damage = CombatEffects.applyHitEffects(source, other, missile.damage, 56);
        Notifier.showDamage(other, damage, 0.0f);
        CombatEffects.showDefaultHitSplash(rocket, 0L, 0.0f, 6);
        rocket.finished = true;
        return Unit.INSTANCE;
    }
}
