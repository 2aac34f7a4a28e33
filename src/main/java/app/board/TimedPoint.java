/*
 * Mutable holder for a start position and a time in milliseconds.
 */
package app.board;

public final class TimedPoint {
    public float startX;
    public float startY;
    public long timeMillis;
}
