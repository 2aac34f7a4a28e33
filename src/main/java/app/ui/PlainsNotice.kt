/*
 * Waits two seconds, then shows the plains banner, advances the tutorial step and clears
 * GameScope.job.
 */
package app.ui

import app.game.GameState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

val PlainsNotice: suspend CoroutineScope.() -> Unit = {
    delay(2000L)
    DialogState.activeBanner.value = "The plains are endless.\n\nJust choose a direction and go!"
    GameState.tutorialStep++
    GameScope.job = null
}
