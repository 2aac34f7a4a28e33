/*
 * Timed loop that, while enabled, adds a fixed step to an elapsed counter on each tick and grows a
 * dotted status text until the counter reaches a limit. At the limit it moves any current player
 * to 50,50, resumes the game clock with the given key, queues the beacon dialog if it is absent,
 * and stops. Once the loop exits, a rewarded ad is requested.
 */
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
    private val enabledState: MutableState<Boolean>,
    private val textState: MutableState<String>,
    private val elapsedState: MutableState<Long>,
    private val delta: Long,
    private val limit: Int,
    private val lock: KeyMatcher,
) {
    private var step = 0
    private var stopped = false

    suspend fun run(scope: CoroutineScope) {
        if (!enabledState.value) return
        textState.value = ""
        stopped = false
        step = 0
        while (scope.isActive && !stopped) {
            // Step is 1 on the first tick, so the modulo test below first passes on tick 2, then
            // on ticks 5, 8 and so on.
            step++
            elapsedState.value = elapsedState.value + delta
            // Every third tick appends another dot to the status text.
            if (step % 3 == 2) {
                val padded = textState.value + " ."
                // Leading whitespace is stripped, so the first dot on an empty text becomes "."
                // instead of " .".
                val start = padded.indexOfFirst { !it.isWhitespace() }
                textState.value = if (start < 0) "" else padded.substring(start)
            }
            // Elapsed is not reset at start. With delta 100 and limit 3000, starting from zero,
            // the limit is reached after 30 ticks.
            if (elapsedState.value >= limit) {
                GameState.player?.let {
                    it.position.x = 50f
                    it.position.y = 50f
                }
                GameClock.resume(lock)
                DialogState.addDialogIfAbsent(DialogKind.BEACON)
                stopped = true
            }
            delay(delta)
        }
        val manager = UnityAdsHolder.instance
        manager.rewarded.showAd(MenuAction.ACTION_3, MenuAction.ACTION_4)
    }
}
