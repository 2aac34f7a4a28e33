/*
 * After 1.5 seconds, shows a welcome banner, counts it, and clears GameScope.job.
 */
package app.ui

import app.game.GameState
import kotlinx.coroutines.delay

suspend fun showWelcomeMessage() {
	delay(1500L)
	DialogState.activeBanner.value = "Hello adventurer!\nTap and swipe to walk."
	GameState.welcomeShownCount++
	GameScope.job = null
}
