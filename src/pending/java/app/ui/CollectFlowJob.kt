/*
 * Collects a DerivedFlow built from MainLogger.state and 3, skips values equal to the previous
 * one, and passes each remaining value to EventSink.updateCollector.
 */
package app.ui

import app.flow.DerivedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

internal class CollectFlowJob : suspend (CoroutineScope) -> Unit {
    /**
     * Launched by ActionRunnable after the kind 2 item reward.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val source = DerivedFlow(MainLogger.state, 3)
        // collect suspends invoke until the flow completes or the coroutine is cancelled.
        source.distinctUntilChanged().collect(EventSink.updateCollector)
    }
}
