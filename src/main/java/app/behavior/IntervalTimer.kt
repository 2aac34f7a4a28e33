/*
 * Nothing here resets elapsed, so once the timer is ready it stays ready until a caller lowers
 * elapsed.
 */
package app.behavior

/** A periodic timer: `elapsed` grows by update(dt) and the timer is ready once it reaches `interval`. */
class IntervalTimer(@JvmField val interval: Float) {
    @JvmField var elapsed = 0f

    fun update(dt: Float) {
        elapsed += dt
    }

    fun isReady(): Boolean = elapsed >= interval
}
