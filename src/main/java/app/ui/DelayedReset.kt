/*
 * After a 400 ms wait, closes the UI only if a close is still requested, resuming GameClock with
 * the quest dialog matcher.
 */
package app.ui

import app.game.SingletonMatcher
import app.game.GameClock
import kotlinx.coroutines.delay

internal suspend fun delayedReset() {
    delay(400L)
    if (UiFlags.closeRequested.value) {
        UiFlags.isClosing = true
        GameClock.resume(SingletonMatcher.questDialog)
        UiFlags.isVisible.value = false
    }
}
