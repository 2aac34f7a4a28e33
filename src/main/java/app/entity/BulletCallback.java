/*
 * Callback that a grenade arc runs on contact; its kind, fixed at construction, picks between
 * marking the hit and dealing explosion damage.
 */
package app.entity;

import app.board.CombatEffects;
import app.shop.Entity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import notify.Notifier;

/**
 * Contact callbacks of a grenade arc: kind 0 (touch, radius 3) marks the grenade hit so it
 * explodes; kind 1 (the explosion) damages each entity it reaches and applies the on-hit effect.
 */
public final class BulletCallback implements Function1<Entity, Unit> {
    public final ArcBullet bullet;
    public final int kind;

    public BulletCallback(ArcBullet bullet, int kind) {
        this.bullet = bullet;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Entity other) {
        // Any kind other than 0 takes the explosion branch.
        if (kind == 0) {
            bullet.hit = true;
        } else {
            // The popup shows the damage that applyHitEffects returns, and onHit then runs once
            // for each entity reached.
            float damage = CombatEffects.applyHitEffects(bullet.source, other, bullet.damage, 56);
            Notifier.showDamage(other, damage, 0.0f);
            bullet.onHit.invoke(other);
        }
        return Unit.INSTANCE;
    }
}
