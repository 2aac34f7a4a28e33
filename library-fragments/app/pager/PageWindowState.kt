/*
 * Tracks a page-aligned window of indices around a current index, padded on both sides and clamped
 * at zero. The window is published through a state holder that value reads from, so readers see
 * the new range after updateIndex.
 */
package app.pager

import com.google.android.gms.internal.play_billing.y2_2

class PageWindowState(n: Int, val pageSize: Int, val padding: Int) : f0.q3<Any?> {
    val rangeState: f0.q1_2<Any?>
    var currentIndex: Int

    init {
        // Range around the page containing n, widened by padding on both sides.
        val rangeStart = n / pageSize * pageSize
        val clampedStart = Math.max(rangeStart - padding, 0)
        val endRange = rangeStart + pageSize + padding
        rangeState = kotlin.jvm.internal.j_2.r(
            y2_2.A0(clampedStart, endRange),
            f0.t3_2.a,
        )
        currentIndex = n
    }

    fun updateIndex(n: Int) {
        if (n == currentIndex) return
        currentIndex = n
        val alignedStart = n / pageSize * pageSize
        // With pageSize 10, padding 3 and n 25, the aligned start is 20 and the bounds are 17 and
        // 33. With n 5, 0 - 3 clamps to 0 and the end is 13. A pageSize of 0 makes the division
        // throw.
        val segmentStart = Math.max(alignedStart - padding, 0)
        val segmentEnd = alignedStart + pageSize + padding
        rangeState.value = y2_2.A0(segmentStart, segmentEnd)
    }

    override val value: Any?
        get() = rangeState.value
}
