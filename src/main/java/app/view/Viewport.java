/*
 * Converts between world coordinates and screen pixels around a centre point. One world unit
 * measures scale times zoom pixels, so every method reads both fields, and width and height must
 * be current before any of them is used.
 */
package app.view;

/**
 * The camera: maps world units to screen pixels. World y grows upward (an upward drag moves the
 * player to a larger y), screen y grows downward. The global instance is CameraHolder.camera.
 */
public final class Viewport {
    public float zoom = 1.0f;
    /** World point shown at the centre of the screen. */
    public float x;
    public float y;
    /** Screen size in pixels, set by the world canvas each frame. */
    public float width;
    public float height;
    /** Pixels per world unit at zoom 1, set by the world canvas from the screen size. */
    public float scale = 1.0f;

    /** A world length in pixels. */
    public float toPx(float units) {
        return units * scale * zoom;
    }

    /** A pixel length in world units. */
    public float fromPx(float px) {
        return px / (scale * zoom);
    }

    public float toScreenX(float worldX) {
        return width / 2.0f + toPx(worldX - x);
    }

    public float toScreenY(float worldY) {
        // The minus flips the axis. With scale 10, zoom 2, centre (0, 0) and an 800 by 600 screen,
        // world (5, 5) lands at pixel (500, 200).
        return height / 2.0f - toPx(worldY - y);
    }

    /** Whether the world point lies in the view grown on every side by margin world units. */
    public boolean isInside(float worldX, float worldY, float margin) {
        // Gives half the screen in world units: an 800 pixel width at scale 10 and zoom 1 gives
        // 40, and a margin of 5 makes 45.
        float halfW = fromPx(width) / 2.0f + margin;
        float halfH = fromPx(height) / 2.0f + margin;
        return Math.abs(worldX - x) <= halfW && Math.abs(worldY - y) <= halfH;
    }

    /** Whether the world box (left, top, right, bottom; top is the smaller y) overlaps the view. */
    public boolean overlaps(float left, float top, float right, float bottom) {
        float halfW = fromPx(width) / 2.0f;
        float halfH = fromPx(height) / 2.0f;
        return right >= x - halfW && left <= x + halfW && bottom >= y - halfH && top <= y + halfH;
    }
}
