package weapons

import app.game.GameClock
import app.shop.Entity
import kotlin.jvm.internal.Ref

/**
 * Decrements the timer and flags the entity once it reaches zero. Mode 1 stores the timer
 * in extra 10, mode 2 stores nothing, every other mode stores it in extra 1.
 */
class CooldownTick(
    private val timerRef: Ref.FloatRef,
    private val owner: Entity,
    private val mode: Int
) : () -> Unit {
    /**
     * Every mode runs the same tick(), and tick() applies the per-mode difference.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                tick()
            }
            1 -> {
                tick()
            }
            2 -> {
                tick()
            }
            else -> {
                tick()
            }
        }
    }

    /**
     * Mode 0 goes to the else branch and stores the timer in extra 1. Once the timer reaches zero,
     * active is set on every later tick too. For example, 0.3 draining by 0.1 per tick takes three
     * ticks.
     */
    fun tick() {
        when (mode) {
            1 -> {
                timerRef.element -= GameClock.stepDelta
                owner.putExtra(10, timerRef.element)
                if (timerRef.element <= 0f) {
                    owner.finished = true
                }
            }
            2 -> {
                timerRef.element -= GameClock.stepDelta
                if (timerRef.element <= 0f) {
                    owner.finished = true
                }
            }
            else -> {
                timerRef.element -= GameClock.stepDelta
                owner.putExtra(1, timerRef.element)
                if (timerRef.element <= 0f) {
                    owner.finished = true
                }
            }
        }
    }
}
