package app.shop;

import kotlin.jvm.internal.Intrinsics;

import core.Bounds;
import core.Positionable;

public final class ObjData implements Bounds, Positionable {

    public static final ObjDataCompanion Companion;
    public float x;
    public float y;
    public float angle;
    public int type;
    public float hp;
    public float maxHp;
    public boolean locked;

    static {
        Companion = new ObjDataCompanion();
    }

    @Override
    public final void setY(float y) {
        this.y = y;
    }

    @Override
    public final void setX(float x) {
        this.x = x;
    }

    @Override
    public final float getX() {
        return this.x;
    }

    @Override
    public final float getY() {
        return this.y;
    }

    /** Adds to the hp, capped at maxHp; returns the amount actually added. */
    public final float addClamped(float amount) {
        // Only the upper bound is enforced; a negative amount lowers hp without limit. Hp
        // 8, max 10, amount 5 gives 10 and returns 2. Hp 12, amount 0 returns -2.
        float previous = this.hp;
        float newHp = previous + amount;
        this.hp = newHp;

        float maxHp = this.maxHp;
        if (newHp > maxHp) {
            newHp = maxHp;
            this.hp = newHp;
        }
        return newHp - previous;
    }

    /**
     * Copies every field, including locked, which serialization drops.
     */
    public final void copyTo(final ObjData another) {
        Intrinsics.checkNotNullParameter(another, "another");
        another.x = this.x;
        another.y = this.y;
        another.angle = this.angle;
        another.type = this.type;
        another.hp = this.hp;
        another.maxHp = this.maxHp;
        another.locked = this.locked;
    }

    public final boolean hasPositiveHp() {
        return this.hp > 0.0f;
    }
}
