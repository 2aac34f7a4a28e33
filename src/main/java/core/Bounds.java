/*
 * Read-only contract for x and y; Direction.aimAt accepts any implementer.
 */
package core;

/** A point in world units that can be read: ObjData, Vec2, the quest target. */
public interface Bounds {
    float getX();

    float getY();
}
