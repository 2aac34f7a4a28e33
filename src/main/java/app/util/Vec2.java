/*
 * Holds two public floats and implements Bounds, so a point can be passed wherever a readable
 * position is expected.
 */
package app.util;

import core.Bounds;

/** Mutable 2-D point or offset in world (or screen) units. */
public final class Vec2 implements Bounds {
    public float x;
    public float y;

    public Vec2() {
    }

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public float getX() {
        return this.x;
    }

    @Override
    public float getY() {
        return this.y;
    }
}
