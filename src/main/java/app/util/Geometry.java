/*
 * Static helpers for wrapping angles and for clamping a point to a rectangle along a line from a
 * centre inside it.
 */
package app.util;

public final class Geometry {

    /** Brings an angle in degrees into [0, 360): -90 gives 270, 450 gives 90. */
    public static float normalizeAngle(float degrees) {
        // Java's % keeps the sign of the dividend, so -90 % 360 is -90 and needs the added 360.
        float angle = degrees % 360.0f;
        if (angle < 0.0f) {
            angle += 360.0f;
        }
        return angle;
    }

    /**
     * Moves (x, y) along the ray from the centre (cx, cy) onto the rectangle left..right,
     * top..bottom when it lies outside, writes the result to out and returns how far (x, y) is
     * from it (0 when the point is inside). The centre must lie inside the rectangle.
     */
    public static float projectToBounds(float cx, float cy, float left, float right, float top, float bottom,
                                        float x, float y, Vec2 out) {
        float dx = x - cx;
        float dy = y - cy;
        float px = x;
        float py = y;
        // The x edges are clipped first and the y edges second. Each clip slides the point along
        // the same ray by similar triangles, and the second clip catches a point that the first
        // left still above or below the box.
        if (px < left) {
            py = cy + dy * (left - cx) / dx;
            px = left;
        } else if (px > right) {
            py = cy + dy * (right - cx) / dx;
            px = right;
        }
        if (py < top) {
            px = cx + dx * (top - cy) / dy;
            py = top;
        } else if (py > bottom) {
            px = cx + dx * (bottom - cy) / dy;
            py = bottom;
        }
        // Example: centre (0, 0), box -10..10 on both axes, point (20, 5). Then dx = 20 and dy =
        // 5; the right edge gives py = 2.5 and px = 10, and y is already inside. So out is (10,
        // 2.5) and the return value is about 10.31.
        out.x = px;
        out.y = py;
        float ox = x - px;
        float oy = y - py;
        return (float) Math.sqrt(ox * ox + oy * oy);
    }
}
