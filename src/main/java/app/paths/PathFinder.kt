/*
 * Runs A* from start to end over grid positions. Costs and parents live in hash maps, and a
 * priority queue orders tiles by cost plus the remaining Manhattan distance. When end is polled,
 * the parent chain is walked back into result.cells. If the queue empties or the expansion cap is
 * reached first, the result stays empty.
 */
package app.paths

import app.core.GridPos
import java.util.PriorityQueue
import kotlin.math.abs

/**
 * Shortest path on the tile grid (10 world units per tile), 4-neighbour steps, A* with the
 * Manhattan distance. `passable(tile) == true` lets a step enter a tile; the start and end tiles
 * are always accepted (the end is usually the tile of the object sought).
 */
object PathFinder {
    // Bound on expanded tiles so an unreachable goal cannot scan the whole world (a chosen value:
    // a 3 x 3 chunk neighbourhood has 900 tiles).
    private const val MAX_EXPANDED = 2000

    /**
     * Four orthogonal moves, each costing 1; diagonal steps are never taken.
     */
    private val steps = arrayOf(intArrayOf(1, 0), intArrayOf(-1, 0), intArrayOf(0, 1), intArrayOf(0, -1))

    @JvmStatic
    fun findPath(start: GridPos, end: GridPos, passable: (GridPos) -> Any?, result: PathResult) {
        // Cleared first, so a failed search leaves an empty list rather than the previous path.
        result.cells.clear()
        val cameFrom = HashMap<GridPos, GridPos>()
        val cost = HashMap<GridPos, Int>()
        val open = PriorityQueue<Pair<GridPos, Int>>(compareBy { it.second })
        cost[start] = 0
        open.add(start to distance(start, end))
        var expanded = 0
        while (open.isNotEmpty() && expanded < MAX_EXPANDED) {
            val (current, priority) = open.poll()
            val g = cost.getValue(current)
            // Entries are never removed; a cheaper route adds a new one. A tile first queued at
            // cost 5 with priority 8, then at cost 3 with priority 6: when the 8 entry is polled,
            // 8 > 3 + 3, so it is skipped.
            if (priority > g + distance(current, end)) continue // stale queue entry
            if (current == end) {
                var node: GridPos? = current
                while (node != null) {
                    // Inserting at index 0 while walking from end back to start leaves the list in
                    // start-to-end order. Start has no parent, which ends the loop; start == end
                    // gives a one-tile path.
                    result.cells.add(0, node)
                    node = cameFrom[node]
                }
                return
            }
            expanded++
            for (step in steps) {
                val next = GridPos(current.x + step[0], current.y + step[1])
                // Only a literal true lets a step in, so null, false or any other value blocks it,
                // while end is entered whatever passable says.
                if (next != end && passable(next) != true) continue
                val nextCost = g + 1
                val known = cost[next]
                if (known == null || nextCost < known) {
                    cost[next] = nextCost
                    cameFrom[next] = current
                    open.add(next to nextCost + distance(next, end))
                }
            }
        }
    }

    private fun distance(a: GridPos, b: GridPos): Int = abs(a.x - b.x) + abs(a.y - b.y)
}
