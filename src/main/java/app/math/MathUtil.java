/*
 * Static helpers for plane geometry: distances and range tests between points or Bounds centres,
 * direction angles in degrees, and moving or placing positions by an angle and a distance. Degrees
 * become radians by dividing by 57.2958, the degrees in one radian.
 */
package app.math;

import app.util.Geometry;
import app.util.Vec2;
import core.Bounds;
import core.Positionable;
import kotlin.random.Random;

/** Geometry helpers; angles are in degrees, 0 along +x, growing towards +y. */
public final class MathUtil {

    /** A random float in [0, max). */
    public static float randomFloat(float max) {
        // nextFloat is in [0, 1), so max = 4 gives values up to just under 4.
        return Random.Default.nextFloat() * max;
    }

    /**
     * Straight-line distance: (0, 0) to (3, 4) gives 5.
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Uses only the Bounds' x and y, so their sizes play no part.
     */
    public static float distance(Bounds a, Bounds b) {
        return distance(a.getX(), a.getY(), b.getX(), b.getY());
    }

    /** Angle in [0, 360) of the direction from (x1, y1) to (x2, y2); 0 when the points coincide. */
    public static float angleBetween(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        return angleOf(dx, dy, (float) Math.sqrt(dx * dx + dy * dy));
    }

    /** Angle in [0, 360) of the vector (dx, dy) whose length is length; 0 for the zero vector. */
    public static float angleOf(float dx, float dy, float length) {
        // Without this guard the zero vector would give 0/0, which is NaN, and atan2 would return
        // NaN.
        if (dx == 0.0f && dy == 0.0f) {
            return 0.0f;
        }
        // For a positive length, dividing both parts leaves the direction unchanged. (0, 1) gives
        // 90 and (-1, 0) gives 180, while (0, -1) gives -90 before normalizeAngle runs.
        return Geometry.normalizeAngle((float) Math.atan2(dy / length, dx / length) * 57.2958f);
    }

    public static boolean isWithinDistance(float x1, float y1, float x2, float y2, float distance) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        // Compares squares, so no square root is taken; a point exactly at the limit counts as
        // within.
        return dx * dx + dy * dy <= distance * distance;
    }

    /** The two points are at most range apart. */
    public static boolean withinRange(Bounds a, Bounds b, float range) {
        return isWithinDistance(a.getX(), a.getY(), b.getX(), b.getY(), range);
    }

    /** The cheaper square test: at most range apart on each axis. */
    public static boolean withinLooseRange(Bounds a, Bounds b, float range) {
        // The square reaches further than the circle: points 3 apart on each axis pass with range
        // 3, though their true distance is about 4.24.
        return Math.abs(b.getX() - a.getX()) <= range && Math.abs(b.getY() - a.getY()) <= range;
    }

    /** b lies in the box of half-width halfWidth and half-height halfHeight around a (the names give no more). */
    public static boolean insideBounds(float halfWidth, float halfHeight, Bounds a, Bounds b) {
        return Math.abs(b.getX() - a.getX()) <= halfWidth && Math.abs(b.getY() - a.getY()) <= halfHeight;
    }

    /** Moves v by distance along angle. */
    public static void addPolar(Vec2 v, float angle, float distance) {
        double radians = angle / 57.2958f;
        // Changes v in place. Angle 90 with distance 5 adds about 5 to y and about 0 to x.
        v.x += (float) Math.cos(radians) * distance;
        v.y += (float) Math.sin(radians) * distance;
    }

    /** Puts p on the circle of the given radius around (cx, cy), at angle. */
    public static void placeOnCircle(float cx, float cy, float angle, float radius, Positionable p) {
        double radians = angle / 57.2958f;
        // Sets the position outright, so p's old place is discarded: angle 0 with radius 3 gives
        // (cx + 3, cy).
        p.setX(cx + (float) Math.cos(radians) * radius);
        p.setY(cy + (float) Math.sin(radians) * radius);
    }
}
