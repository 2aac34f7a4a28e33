/*
 * Mutable holder of one controller's search state; path is created once and reused, never
 * replaced.
 */
package app.entity;

import app.paths.PathResult;
import core.Bounds;

/** A CourseController's path state: the cells of the last search, and whether it walks straight at a target. */
public final class PathState {
    public int startX;
    public int startY;
    public int targetX;
    public int targetY;
    public boolean direct;
    public Bounds directTarget;
    public final PathResult path = new PathResult();
}
