/*
 * Tile predicate for a path search, fixed per CourseController and kind, that returns a boxed
 * Boolean.
 */
package app.entity;

import app.core.GridPos;
import app.game.WorldGrid;
import kotlin.jvm.functions.Function1;

/**
 * Which tiles a CourseController's path search may enter: kind 0 only free tiles (and the target's
 * tile), kind 1 (a monster carrying the obstacles eater) every tile.
 */
public final class PathCellFilter implements Function1<GridPos, Object> {
    public final CourseController controller;
    public final int kind;

    public PathCellFilter(CourseController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke(GridPos cell) {
        // The target's tile is allowed even when occupied, so a path can end on it; any kind other
        // than 1 checks occupancy.
        if (kind == 1 || CourseController.isTargetCell(controller, cell)) {
            return true;
        }
        return !WorldGrid.isOccupied(cell.x, cell.y, true);
    }
}
