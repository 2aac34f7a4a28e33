/*
 * Pairs each received scope with a PointerEventCollector sharing this TimedEntity state.
 */
package app.dispatch

class EventCollector(val state: TimedEntity) : suspend (f1.u_2) -> Unit {
    override suspend fun invoke(scope: f1.u_2) {
        kotlin.jvm.internal.j_2.h(scope, PointerEventCollector(state))
    }
}
