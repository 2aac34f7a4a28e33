/*
 * Gives a world entity a collision shape at most once, chosen by its layer range or by whether
 * BoardRules counts it as a static obstacle.
 */
package app.board

import app.factory.Factory
import app.shop.Entity
import app.shop.Shape

/** The last step of making a world object, generated or loaded: its collision shape by kind. */
object EntitySetup {
    /**
     * Monsters get the ship's round shape (radius 8.75), objects that block their tile the tile
     * square (Shape flags 3); others keep none. Chosen to match the player's shape and the tiles.
     */
    @JvmStatic
    fun initialize(e: Entity) {
        // Returning early keeps any shape already set, so repeated calls change nothing.
        if (e.shape != null) return
        if (e.layer in 101..127) {
            e.shape = Shape(Factory.corners(8.75f), 1)
        } else if (BoardRules.isStaticObstacle(e)) {
            e.shape = Shape(arrayOf(), 3)
        }
    }
}
