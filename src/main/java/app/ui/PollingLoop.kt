/*
 * Suspending loop that, while polling is enabled, recomputes whether the player's position is on
 * the grid edge and writes it to both flags in UiFlags.
 */
package app.ui

import app.game.GameState
import app.board.PositionTracker
import kotlinx.coroutines.isActive
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PollingLoop : suspend (CoroutineScope) -> Unit {

    // Re-checks the grid edge state every 213 ms while the scope is active
    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            // The delay comes first, so the first check runs only after 213 ms.
            delay(213L)
            if (UiFlags.pollingEnabled.value as Boolean) {
                val onEdge = PositionTracker.isOnGridEdge(GameState.playerX, GameState.playerY)
                UiFlags.onGridEdgeState.value = onEdge
                UiFlags.onGridEdge = onEdge
            }
        }
    }
}
