package app.motion;

import app.game.WorldGrid;
import app.shop.Entity;

/** After a step: the entity is filed under the chunk it now stands in. */
public final class MoveNotifier {
    private MoveNotifier() {
    }

    public static void onMoved(Entity entity, float dx, float dy, float angle) {
        if (dx != 0.0f || dy != 0.0f) {
            WorldGrid.relocateDecor(entity);
        }
    }
}
