/*
 * Walks the leaves of a trie of nested arrays, keeping in path the arrays from the root down to
 * the current leaf; next and previous refill path only from the level resetPath picks, not from
 * the root.
 */
package trie

import java.util.NoSuchElementException
import kotlin.jvm.internal.j_2

class TrieIterator(root: Array<Any?>, start: Int, end: Int, depth: Int) : TrieIteratorBase(start, end) {
    var depth: Int = depth
    var path: Array<Any?> = Array(depth) { null }

    // Set while the iterator stands past the last element; previous() then
    // reads the current leaf again without rebuilding the path.
    var resetPending: Boolean = false

    init {
        path[0] = root
        resetPending = start == end

        // At start == end no element exists at start, so the path is built for start - 1.
        fillPath(start - (if (resetPending) 1 else 0), 1)
    }

    fun currentValue(): Any? {
        val indexAtDepth = index and 0x1f
        val indexInLeaves = path[depth - 1]

        return (indexInLeaves as Array<Any?>)[indexAtDepth]
    }

    fun fillPath(dstIndex: Int, srcDepth: Int) {
        // Depth 3, srcDepth 1: levels 1 and 2 use shifts 10 and 5.
        var s = (depth - srcDepth) * 5
        var d = srcDepth
        while (d < depth) {
            path[d] = (path[d - 1] as Array<Any?>)[j_2.o(dstIndex, s)]
            s -= 5
            d += 1
        }
    }

    fun resetPath(correctionIndex: Int) {
        var d = 0
        // Depth 3: d = 5 refills level 2 only, d = 10 refills levels 1 and 2.
        while (j_2.o(index, d) == correctionIndex) d += 5
        if (d > 0) {
            fillPath(index, (depth - 1) - (d / 5) + 1)
        }
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val result = currentValue()
        index++
        if (index == endIndex) {
            resetPending = true
            return result
        }
        resetPath(0)
        return result
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        if (resetPending) {
            resetPending = false
            return currentValue()
        }
        resetPath(31)
        return currentValue()
    }
}
