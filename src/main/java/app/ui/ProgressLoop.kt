package app.ui

import androidx.compose.runtime.MutableState
import app.ads2.UnityAdsHolder
import app.game.GameState
import app.game.KeyMatcher
import app.game.GameClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ProgressLoop(
    private val enabledFlow: MutableState<Boolean>,
    private val textFlow: MutableState<String>,
    private val elapsedFlow: MutableState<Long>,
    private val delta: Long,
    private val limit: Int,
    private val host: KeyMatcher,
) {
    private var step = 0
    private var stopped = false

    /**
     * Adds delta to elapsed on every tick until it reaches limit. Elapsed is not reset here, so a
     * later run continues from the stored value.
     */
    suspend fun run(scope: CoroutineScope) {
        if (!enabledFlow.value) return
        textFlow.value = ""
        stopped = false
        step = 0
        while (scope.isActive && !stopped) {
            step++
            elapsedFlow.value = elapsedFlow.value + delta
            // Every third tick appends another dot to the status text.
            if (step % 3 == 2) {
                // Leading whitespace is trimmed, so an empty text becomes "." and then ". .".
                val padded = textFlow.value + " ."
                val start = padded.indexOfFirst { !it.isWhitespace() }
                textFlow.value = if (start < 0) "" else padded.substring(start)
            }
            // With delta 100 and limit 1000 starting from zero, the loop stops on the tenth tick,
            // after one more delay.
            if (elapsedFlow.value >= limit) {
                GameState.player?.let {
                    it.position.x = 50f
                    it.position.y = 50f
                }
                GameClock.resume(host)
                DialogState.addDialogIfAbsent(DialogKind.BEACON)
                stopped = true
            }
            delay(delta)
        }
        val manager = UnityAdsHolder.instance
        manager.rewarded.showAd(MenuAction.ACTION_3, MenuAction.ACTION_4)
    }
}
