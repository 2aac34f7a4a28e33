package app.ui

import androidx.compose.runtime.MutableState
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class StatusPoller(
    private val valueFlow: MutableState<Int>,
) {
    suspend fun run(scope: CoroutineScope) {
        valueFlow.value = -1
        delay(1_000)
        // Never returns. Each value from 0 to 2 shows for one second, followed by one second of
        // -1.
        while (true) {
            val value = Random.nextInt(3)
            if (value != valueFlow.value) {
                valueFlow.value = value
                delay(1_000)
                valueFlow.value = -1
                delay(1_000)
            }
        }
    }
}
