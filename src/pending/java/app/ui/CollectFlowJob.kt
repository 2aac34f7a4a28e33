package app.ui

import kotlinx.coroutines.CoroutineScope

internal class CollectFlowJob : suspend (CoroutineScope) -> Unit {
    /**
     * Launched by ActionRunnable after the kind 2 item reward.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val source = y2.d0_2(MainLogger.state, 3)
        n8.d0_2(source).collect(EventSink.updateCollector)
    }
}
