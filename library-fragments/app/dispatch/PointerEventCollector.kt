/*
 * Tracks one pointer in the shared TimedEntity: it records the first down event's id and position,
 * then updates them from each Main-pass batch until a batch has no changes passing the filter, and
 * then clears the id.
 */
package app.dispatch

import s.q2_2

class PointerEventCollector(val state: TimedEntity) : suspend (f1.z_2) -> Unit {
    override suspend fun invoke(scope: f1.z_2) {
        // Build initial pointer position from first down event
        val firstPos = q2_2.b(scope, 2)
        state.pointerId = f1.o_2(firstPos.a)
        state.pointerPosition = w0.c_2(firstPos.c)

        while (true) {
            val batch = scope.a(f1.j_2.Main)
            val changes = batch.a.filter { it.d }
            // Prefers the change whose id matches the stored one; otherwise it uses the K0 result
            // on the filtered list, so tracking can move to another pointer.
            val tracked = changes.firstOrNull {
                val pos = state.pointerId
                pos is f1.o_2 && it.a == pos.a
            } ?: q7.q_2.K0(changes)

            tracked?.let {
                state.pointerId = f1.o_2(it.a)
                state.pointerPosition = w0.c_2(it.c)
            }

            // Checked after the update, so an empty batch ends the loop with pointerId left null.
            if (changes.isEmpty()) {
                state.pointerId = null
                break
            }
        }
    }
}
