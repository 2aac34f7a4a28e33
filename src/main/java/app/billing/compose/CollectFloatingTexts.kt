/*
 * Forwards the notifier channel values that block accepts on to BubbleSink.
 */
package app.billing.compose

import notify.Notifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flowOn

/**
 * consumeAsFlow allows only one collection, and flowOn moves upstream work onto
 * Dispatchers.Default.
 */
suspend fun collectFloatingTexts(block: (Any?) -> Boolean) = Notifier.channel.consumeAsFlow().flowOn(Dispatchers.Default).collect(FilteringCollector(BubbleSink, block, 0))
