/*
 * Adds the host entity to the grid chunk at the tracker's ahead point, then attaches decor;
 * invoking it runs perform.
 */
package app.ui

import app.board.PositionTracker
import app.game.WorldGrid
import app.shop.Entity
import weapons.AngleMath

class ActionRunner(val host: Entity, val variant: Int) : () -> Unit {
    override fun invoke() = when (variant) {
        0 -> perform()
        else -> perform()
    }

    fun perform() {
        val pos = PositionTracker.aheadPoint
        val chunk = WorldGrid.grid
            .chunkAt(AngleMath.toCell(pos.x), AngleMath.toCell(pos.y))
        // No chunk at that cell leaves the host unplaced.
        if (chunk != null) {
            chunk.add(host)
            WorldGrid.attachDecor(host, chunk)
        }
    }
}
