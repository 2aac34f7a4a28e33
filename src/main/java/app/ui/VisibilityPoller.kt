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
    private val price: Price?,
) {
    suspend fun poll(scope: CoroutineScope) {
        while (scope.isActive) {
            // The delay comes first, so the first update lands 500 ms after start. A null price
            // always yields false.
            delay(500)
            visibleState.value = price != null && GameState.canAfford(price)
        }
    }
}
