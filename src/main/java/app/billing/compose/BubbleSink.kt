/*
 * The last collector of the floating-text flow. Each value is cast to FloatingText before it is
 * added, so any other value throws ClassCastException.
 */
package app.billing.compose

import app.ui.BubbleRegistry
import kotlinx.coroutines.flow.FlowCollector
import notify.FloatingText

/** End of collectFloatingTexts: each floating text taken from Notifier.channel joins the shown bubbles. */
object BubbleSink : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        BubbleRegistry.addBubble(value as FloatingText)
    }
}
