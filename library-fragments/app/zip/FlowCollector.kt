/*
 * Forwards collection to Lists.collect with the channel, a fresh SinkHolder per call, the sink and
 * fixed flags false and true.
 */
package app.zip

import app.collections.SinkHolder
import app.io.ContextMerger
import app.io.ZipChannel
import app.sequence.CollectScope
import app.util.Lists

class FlowCollector(
    private val channel: ZipChannel,
    private val sink: ContextMerger,
) {
    suspend fun collect(scope: CollectScope) {
        Lists.collect(scope, channel, SinkHolder(), sink, false, true)
    }
}
