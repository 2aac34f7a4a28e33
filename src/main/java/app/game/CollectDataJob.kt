/*
 * Reads the stored preferences once and hands that snapshot to ConfigCollector with the given
 * cutoff time.
 */
package app.game

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.take
import kotlin.coroutines.Continuation

class CollectDataJob(private val cutoffTime: Long) : suspend (CoroutineScope) -> Unit {

    /** AndroidApp runs it blocking as a coroutine block. */
    constructor(cutoffTime: Long, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(cutoffTime)

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends while the stored data is collected; only the collector uses cutoffTime.
        val prefsFlow = ServiceLocator.dataStore.data
        // take(1) ends collection after the first emitted snapshot instead of following later
        // changes.
        val firstPrefs = prefsFlow.take(1)
        val collector = ConfigCollector(cutoffTime)
        firstPrefs.collect(collector)
    }
}
