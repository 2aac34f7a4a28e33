/*
 * Briefly enlarges a scale to 1.25 for 200 ms and then restores it to 1. It does nothing while the
 * level is 0.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PulseAnimation(
    private val levelState: MutableState<Int>,
    private val scaleState: MutableState<Float>,
) {
    suspend fun run(scope: CoroutineScope) {
        if (levelState.value == 0) return
        scaleState.value = 1.25f
        delay(200)
        scaleState.value = 1f
    }
}
