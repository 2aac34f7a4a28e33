/*
 * Waits three seconds, then shows a banner warning about enemy battle levels, advances the
 * tutorial step and clears GameScope.job.
 */
package app.ui

import app.game.GameState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

val BattleLevelNotice: suspend CoroutineScope.() -> Unit = {
    delay(3000L)
    DialogState.activeBanner.value =
        "There is a battle level number above you.\n\nAvoid enemies with high battle level!"
    GameState.tutorialStep++
    GameScope.job = null
}
