package app.billing.compose

import android.os.SystemClock
import app.board.BoardUpdater
import app.game.GameClock
import util.AppLogger
import app.ui.BubbleRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun animationLoop(scope: CoroutineScope) {
    while (scope.isActive) {
        if (!GameClock.paused) {
            val now = SystemClock.elapsedRealtime()
            val last = BubbleRegistry.lastTimestamp
            // With no stored timestamp, the first frame assumes a 20 ms step.
            val delta = if (last <= 0L) 20f else (now - last).toFloat()
            BubbleRegistry.lastTimestamp = now
            // The step is in seconds and capped at maxFrameTime, so 40 ms gives 0.04.
            val dt = (delta / 1000f).coerceAtMost(BoardUpdater.maxFrameTime)
            val list = BubbleRegistry.bubbles
            try {
                // The loop walks backward so that removeAt(i) does not shift entries it has yet to
                // visit.
                for (i in list.size - 1 downTo 0) {
                    val bubble = list.getOrNull(i)
                    if (bubble != null) {
                        bubble.remaining -= dt
                        // Fully visible until half of the lifetime is left, then fades out.
                        bubble.alpha = (bubble.remaining / bubble.duration * 2f).coerceAtMost(1f)
                        // Rises 6.5 units per second of step.
                        bubble.y += 6.5f * dt
                        if (bubble.remaining <= 0f) list.removeAt(i)
                    }
                }
            } catch (e: Exception) {
                AppLogger.error("", e)
            }
        }
        // Waits for the next frame signal, also while paused, so the loop never spins.
        BubbleRegistry.events.receive()
    }
}

/** The launch-block form AndroidApp starts the loop with: launch(block = AnimationLoopCoroutine(2, null)). */
class AnimationLoopCoroutine(private val kind: Int) : suspend (CoroutineScope) -> Unit {
    constructor(kind: Int, completion: kotlin.coroutines.Continuation<*>?) : this(kind)

    override suspend fun invoke(scope: CoroutineScope) = animationLoop(scope)
}
