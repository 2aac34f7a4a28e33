/*
 * Runs after an entity moves. It refiles the entity through WorldGrid.relocateDecor only when it
 * really moved and a chunk exists under its new tile.
 */
package app.motion;

import app.game.WorldGrid;
import app.shop.Entity;
import weapons.AngleMath;

/**
 * After a step: the entity is filed under the chunk it now stands in. A step into a chunk that is
 * not loaded yet keeps its filing; BoardUpdater.updateAllBoards refiles it once that chunk is spread.
 */
public final class MoveNotifier {
    private MoveNotifier() {
    }

    public static void onMoved(Entity entity, float dx, float dy, float angle) {
        // A zero step skips the chunk lookup entirely, thanks to the short-circuit.
        if ((dx != 0.0f || dy != 0.0f) && WorldGrid.grid.chunkAt(
                AngleMath.toCell(entity.position.x), AngleMath.toCell(entity.position.y)) != null) {
            WorldGrid.relocateDecor(entity);
        }
    }
}
