package app.ui

import androidx.compose.runtime.MutableState
import app.game.GameState
import app.shop.Price
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Background state-sync: Polls canAfford every 500ms and pushes result into visibleState.
 */
class VisibilityPoller(
    private val visibleState: MutableState<Boolean>,
    private val source: Price?,
) {
    suspend fun poll(scope: CoroutineScope) {
        while (scope.isActive) {
            // The delay comes first, so the first update lands 500 ms after start. A null source
            // always yields false.
            delay(500)
            visibleState.value = source != null && GameState.canAfford(source)
        }
    }
}
