package app.ads2

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class BooleanFlowPoller(private val ad: UnityAdController) {

    /**
     * Emits the current state every 100 ms, repeats included, until the coroutine is cancelled.
     */
    suspend fun kotlinx.coroutines.flow.FlowCollector<Boolean>.poll() {
        while (currentCoroutineContext().isActive) {
            val value = ad.loaded.value
            emit(value)
            delay(100)
        }
    }
}

/** The "ad ready" flow of a placement: its loaded flag every 100 ms. */
fun adReadyFlow(ad: UnityAdController): kotlinx.coroutines.flow.Flow<Boolean> =
    kotlinx.coroutines.flow.flow { with(BooleanFlowPoller(ad)) { poll() } }
