package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PulseAnimation(
    private val levelFlow: MutableState<Int>,
    private val scaleFlow: MutableState<Float>,
) {
    suspend fun run(scope: CoroutineScope) {
        // Level 0 skips the pulse. Otherwise the scale is 1.25 for 200 ms, then returns to 1.
        if (levelFlow.value == 0) return
        scaleFlow.value = 1.25f
        delay(200)
        scaleFlow.value = 1f
    }
}
