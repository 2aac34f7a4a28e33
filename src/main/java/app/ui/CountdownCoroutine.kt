/*
 * Samples a shared timer once per second inside a coroutine and publishes its per-interval change
 * and the board's dirty and stale cell counts as Compose state. Every value is cast to Number when
 * read, so callers must store numbers.
 */
package app.ui

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import app.board.BoardUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class CountdownCoroutine(
    val startTime: MutableState<Any>,
    val lastValue: MutableState<Any>,
    val timer: MutableState<Any>,
    val ticksPerSecond: MutableState<Any>,
    val dirtyCellCount: MutableState<Any>,
    val staleCellCount: MutableState<Any>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A zero start time marks the first run, which seeds the baseline.
        if ((startTime.value as Number).toLong() == 0L) {
            startTime.value = SystemClock.elapsedRealtime()
            lastValue.value = timer.value
        }
        if (!scope.isActive) {
            return
        }
        delay(1000L)
        // Once per second, record how far the timer moved since the last tick
        do {
            val now = SystemClock.elapsedRealtime()
            // Gives a per-interval delta: a timer of 250 after a lastValue of 190 gives 60.
            ticksPerSecond.value = (timer.value as Number).toInt() - (lastValue.value as Number).toInt()
            startTime.value = now
            lastValue.value = timer.value
            dirtyCellCount.value = BoardUpdater.dirtyCells.count
            staleCellCount.value = BoardUpdater.staleCells.count
            // Cancellation is checked only after publishing, so a cancelled scope still gets one
            // final sample.
            if (!scope.isActive) {
                break
            }
        } while (run { delay(1000L); true })
    }
}
