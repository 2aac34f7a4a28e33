package app.board

import android.os.SystemClock
import app.game.GameClock
import app.game.WorldGrid
import core.Platform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Main game loop: calculates frame delta,
 * flushes stale cells,
 * and delays for target FPS.
 */
internal suspend fun GameLoop(
    scope: CoroutineScope
) {
    // Cancellation is checked once per pass; delay below also throws on cancellation.
    while (true) {
        if (
            !scope.isActive
        )
            return
        // Calculate frame delta from the last check
        val now =
            SystemClock
                .elapsedRealtime()
        val lastCheck =
            BoardUpdater
                .lastCheckTime
        // The first pass has no previous check time, so the frame delay stands in for the delta.
        val deltaTime =
            if (
                lastCheck <= 0L
            ) {
                BoardUpdater
                    .frameDelayMs
                    .toFloat()
            } else {
                (now - lastCheck).toFloat()
            }
        BoardUpdater
            .lastCheckTime =
            now
        // Uses lastCheckTime, separate from the cycle loop's lastFlushTime, so the two deltas stay
        // independent. The value is dt in seconds.
        GameClock
            .stepDelta =
            Math.min(
                1f /
                    (1000f / deltaTime),
                BoardUpdater
                    .maxFrameTime
            )
        // Entities step once a frame in BoardUpdater.runFrame; this loop keeps the dt they read (stepDelta).
        BoardUpdater
            .staleCells
            .tick()
        // This fixed pause comes on top of the work time, so one pass takes its work time plus 7
        // or 15 ms.
        val baseDelay =
            when (BoardUpdater.platform) {
                Platform.DESKTOP -> 7L
                else -> 15L
            }
        delay(baseDelay)
    }
}
