/*
 * Counts ticks in windows of at least one second of elapsedRealtime and publishes each finished
 * window's total to count.
 */
package app.util

import android.os.SystemClock

/** Counts passes of a loop per second (the debug FPS panel): tick() once per pass. */
class RateCounter {
    /** Passes in the last whole second. */
    @JvmField @Volatile var count = 0
    private var passes = 0
    private var windowStart = 0L

    fun tick() {
        passes++
        val now = SystemClock.elapsedRealtime()
        // windowStart starts at 0, so the very first tick closes a window at once and publishes 1.
        if (now - windowStart >= 1000L) {
            count = passes
            passes = 0
            windowStart = now
        }
    }
}
