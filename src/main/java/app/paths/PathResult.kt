/*
 * A reusable output holder; findPath clears and refills the same list on each call.
 */
package app.paths

import app.core.GridPos

/** Output of PathFinder.findPath: the tiles from start to end inclusive, empty when unreachable. */
class PathResult {
    @JvmField val cells: MutableList<GridPos> = ArrayList()
}
