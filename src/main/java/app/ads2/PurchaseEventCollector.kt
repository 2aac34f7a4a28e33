/*
 * A suspend launch block that maps each event from the billing holder's event flow to a
 * PurchaseResult. It hands each result to ConsumptionCollector.INSTANCE in emission order, on the
 * collecting coroutine.
 */
package app.ads2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import result.PurchaseResult
import kotlin.coroutines.Continuation

/**
 * Collects the purchase event flow (PurchaseManager.eventFlow) into ConsumptionCollector forever.
 */
class PurchaseEventCollector() : suspend (CoroutineScope) -> Unit {
    // The launch-block form AndroidApp uses: new PurchaseEventCollector(2, null).
    constructor(arity: Int, completion: Continuation<*>?) : this()

    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect(): Nothing {
        // The return type Nothing means this ends only by exception or cancellation.
        BillingManagerHolder.instance.eventFlow.map { PurchaseResult(it) }.collect(ConsumptionCollector.INSTANCE)
        // Reached only if collect returns, which turns a completed flow into an error rather than
        // a normal finish.
        throw IllegalStateException("a shared flow never completes")
    }
}
