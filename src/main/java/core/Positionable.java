/*
 * Write-only contract for x and y, the counterpart of Bounds.
 */
package core;

/** A point in world units that can be moved (ObjData). */
public interface Positionable {
    void setX(float x);

    void setY(float y);
}
