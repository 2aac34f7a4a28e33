/*
 * Keeps an angle in degrees together with its cosine and sine, so callers can read a unit
 * direction without recomputing it. Writing angle directly leaves dirX and dirY as they were, so
 * changes should go through setAngle or aimAt.
 */
package app.util;

import app.math.MathUtil;
import core.Bounds;

/** A direction: the angle in degrees and its unit vector (dirX, dirY). */
public final class Direction {
    public float angle;
    public float dirX = 1.0f;
    public float dirY;

    public void setAngle(float angle) {
        this.angle = angle;
        // Dividing by the number of degrees in a radian turns 90 into about 1.5708, which gives
        // dirX near 0 and dirY 1.
        double radians = angle / 57.2958f;
        this.dirX = (float) Math.cos(radians);
        this.dirY = (float) Math.sin(radians);
    }

    /** Points this direction from (x, y) to (targetX, targetY) and returns the distance between them. */
    public float aimAt(float x, float y, float targetX, float targetY) {
        setAngle(MathUtil.angleBetween(x, y, targetX, targetY));
        return MathUtil.distance(x, y, targetX, targetY);
    }

    public float aimAt(Bounds from, Bounds to) {
        return aimAt(from.getX(), from.getY(), to.getX(), to.getY());
    }
}
