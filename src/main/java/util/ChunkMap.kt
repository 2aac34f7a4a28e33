/*
 * Two levels of hash maps give sparse 2-D storage, with the outer map keyed by x and the inner map
 * by y.
 */
package util

/** Sparse 2-D map keyed by chunk index (x, y). */
class ChunkMap<V> {
    @JvmField val columns = HashMap<Int, HashMap<Int, V>>()

    fun put(x: Int, y: Int, value: V) {
        // Creates the column for x the first time it is used.
        columns.getOrPut(x) { HashMap() }[y] = value
    }

    fun get(x: Int, y: Int): V? = columns[x]?.get(y)

    fun remove(x: Int, y: Int): V? {
        val row = columns[x] ?: return null
        val value = row.remove(y)
        // Drops an emptied column, so columns holds only x values that still have entries.
        if (row.isEmpty()) columns.remove(x)
        return value
    }
}
