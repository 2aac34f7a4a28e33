package app.factory;

import app.board.CombatEffectsKt;
import app.shop.Entity;

/** Muzzle effects of the plain guns. */
public final class Factory {
    private Factory() {
    }

    /** A muzzle flash at the bullet's start, turned with it and sized by scale (Gun2/Gun20 0.75, Gun3 0.5). */
    public static void addRotatedCopy(Entity bullet, float scale) {
        CombatEffectsKt.showSplashAt(bullet.position, 3724521502L, 20.0f * scale, 0.3f);
    }
}
