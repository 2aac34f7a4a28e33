/*
 * Backs an entity out of walls in two calls around a step. capture stores the position before the
 * step, and commit, run after it, restores one or both axes when the new position lands on a tile
 * WorldGrid reports. capture must run first; otherwise commit uses 0 or a stale position.
 */
package app.motion;

import app.game.WorldGrid;
import app.shop.Entity;
import app.shop.ObjData;

/**
 * Walls for a moving entity: capture keeps the position before a step; commit takes the step back
 * along an axis whose new position stands on a blocking tile (so the entity slides along walls).
 */
public final class MoveRecorder {
    public float x;
    public float y;

    public void capture(Entity entity) {
        x = entity.position.x;
        y = entity.position.y;
    }

    public void commit(Entity entity) {
        ObjData pos = entity.position;
        // Off any tile, the step stands as taken.
        if (!WorldGrid.hasTileAt(pos.x, pos.y)) {
            return;
        }
        float newX = pos.x;
        float newY = pos.y;
        // Keeping the new x with the old y is tried first, so when both single-axis moves are
        // free, the entity slides along x.
        if (!WorldGrid.hasTileAt(newX, y)) {
            pos.y = y;
        } else if (!WorldGrid.hasTileAt(x, newY)) {
            pos.x = x;
        } else {
            pos.x = x;
            pos.y = y;
        }
    }
}
