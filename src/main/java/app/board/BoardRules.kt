/*
 * Pure predicates over an entity's layer and pickable flag, and over generator grid cells.
 * CombatEffects uses isStaticObstacle to clear a killed target's cell and isMagnetDrop to give
 * drops a MagnetTool.
 */
package app.board

import app.shop.Entity

/** Tile rules of the world grid and the generator (the original rules are lost; chosen to fit). */
object BoardRules {
    /**
     * Objects that stand on a tile and block it: the chunk keeps them in its cells grid. Chosen:
     * terrain, buildings and rocks (layers 301..353, 401..402, unless pickable: ores and power-ups) and the hazards
     * web, tornado and barrier (517..519); monsters, drops, floor and decoration do not block.
     */
    @JvmStatic
    fun isStaticObstacle(e: Entity): Boolean =
        !e.pickable && (e.layer in 301..353 || e.layer in 401..402 || e.layer in 517..519)

    /**
     * A generator grid cell that is taken for terrain and free-cell picks: any tile other than the
     * plain floor 510 (biome floor patches 511..514 stay open; decorations block). Chosen rule.
     */
    @JvmStatic
    fun isBlockedCell(grid: Array<Array<Entity?>>, x: Int, y: Int): Boolean {
        // A null cell is free. x indexes the outer array and y the inner one, and indices out of
        // range throw.
        val tile = grid[x][y] ?: return false
        // Among non-null tiles, only layer 510 counts as free.
        return tile.layer != 510
    }

    /** Monster drops (layers 354..366) are pulled to the player by a magnet. Chosen rule. */
    @JvmStatic
    fun isMagnetDrop(e: Entity): Boolean = e.layer in 354..366
}
