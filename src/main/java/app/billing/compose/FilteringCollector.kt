/*
 * Wraps a flow collector so that only values passing a predicate reach it.
 */
package app.billing.compose

import kotlinx.coroutines.flow.FlowCollector

class FilteringCollector(private val downstream: FlowCollector<Any?>, private val predicate: (Any?) -> Boolean, private val kind: Int) : FlowCollector<Any?> {
    /**
     * Rejected values are dropped silently.
     */
    override suspend fun emit(value: Any?) { if (predicate(value)) downstream.emit(value) }
}
