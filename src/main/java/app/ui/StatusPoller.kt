/*
 * Endless loop that first clears a highlight index to -1 for a second. It then keeps picking a
 * random index from 0 to 2, showing it for one second, then clearing it for one second.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StatusPoller(
    private val highlightState: MutableState<Int>,
) {
    suspend fun run(scope: CoroutineScope) {
        highlightState.value = -1
        delay(1_000)
        while (true) {
            val value = Random.nextInt(3)
            if (value != highlightState.value) {
                highlightState.value = value
                delay(1_000)
                highlightState.value = -1
                delay(1_000)
            }
        }
    }
}
