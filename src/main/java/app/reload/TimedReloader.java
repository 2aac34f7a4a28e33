/*
 * Wraps another reloader. Timing, updates and resets go straight to it, and the superclass gets
 * its interval, so the bearer check in isReady is the only added behaviour.
 */
package app.reload;

import app.shop.Entity;

/** A bearer-bound reloader (grenades): the inner timing, ready only while the bearer is alive. */
public class TimedReloader extends Reloader {
    public final Entity bearer;
    public final Reloader inner;

    public TimedReloader(Entity bearer, Reloader inner) {
        super(inner.interval);
        this.bearer = bearer;
        this.inner = inner;
    }

    @Override
    public float getReloadTime() {
        return inner.getReloadTime();
    }

    @Override
    public void update(float dt) {
        inner.update(dt);
    }

    @Override
    public boolean isReady() {
        // Both parts must hold. While bearer.position.hasPositiveHp() is false the wrapper is
        // never ready, though the inner timer keeps advancing through update.
        return inner.isReady() && bearer.position.hasPositiveHp();
    }

    @Override
    public void reset() {
        inner.reset();
    }
}
