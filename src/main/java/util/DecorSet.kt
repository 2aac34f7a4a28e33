package util

/** Sparse 2-D map keyed by chunk index (x, y). */
class DecorSet<V> {
    @JvmField val regions = HashMap<Int, HashMap<Int, V>>()

    fun put(x: Int, y: Int, value: V) {
        regions.getOrPut(x) { HashMap() }[y] = value
    }

    fun get(x: Int, y: Int): V? = regions[x]?.get(y)

    fun remove(x: Int, y: Int): V? {
        val row = regions[x] ?: return null
        val value = row.remove(y)
        if (row.isEmpty()) regions.remove(x)
        return value
    }
}
