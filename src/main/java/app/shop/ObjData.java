package app.shop;

import kotlin.jvm.internal.Intrinsics;

import core.Bounds;
import core.Positionable;

public final class ObjData implements Bounds, Positionable {

    public static final ObjDataCompanion Companion;
    public float x;
    public float y;
    public float radius;
    public int type;
    public float offset;
    public float maxValue;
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

    /** Adds to the offset, capped at maxValue; returns the amount actually added. */
    public final float addClamped(float amount) {
        // Only the upper bound is enforced; a negative amount lowers offset without limit. Offset
        // 8, max 10, amount 5 gives 10 and returns 2. Offset 12, amount 0 returns -2.
        float previous = this.offset;
        float newOffset = previous + amount;
        this.offset = newOffset;

        float maxValue = this.maxValue;
        if (newOffset > maxValue) {
            newOffset = maxValue;
            this.offset = newOffset;
        }
        return newOffset - previous;
    }

    /**
     * Copies every field, including locked, which serialization drops.
     */
    public final void copyTo(final ObjData another) {
        Intrinsics.checkNotNullParameter(another, "another");
        another.x = this.x;
        another.y = this.y;
        another.radius = this.radius;
        another.type = this.type;
        another.offset = this.offset;
        another.maxValue = this.maxValue;
        another.locked = this.locked;
    }

    public final boolean hasPositiveOffset() {
        return this.offset > 0.0f;
    }
}
