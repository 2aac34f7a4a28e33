package app.ui

import app.events.EventChannel
import app.billing.compose.FilteringCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flowOn

internal class ObserveFlowJob(private val onResult: (Any?) -> Boolean) : suspend (CoroutineScope) -> Unit {
    // The launch-block form AndroidApp uses: launch(block = ObserveFlowJob(onResult, null)).
    constructor(onResult: (Any?) -> Boolean, completion: kotlin.coroutines.Continuation<*>?) : this(onResult)

    override suspend fun invoke(scope: CoroutineScope) {
        // consumeAsFlow can be collected only once, so running this job twice throws
        // IllegalStateException. Upstream runs on Dispatchers.Default.
        val events = EventChannel.events.consumeAsFlow().flowOn(Dispatchers.Default)
        events.collect(FilteringCollector(SessionEventSink.addInstance, onResult, 1))
    }
}
