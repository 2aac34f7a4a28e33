/*
 * Computes the center of the scope's packed size, stores it on the TapStateScope's interaction
 * data, then launches a PressBlock.
 */
package app.dispatch

import s.o2_2

class StateLoader(val stateScope: DispatchStateScope) : suspend (f1.u_2) -> Unit {
    override suspend fun invoke(scope: f1.u_2) {
        // Throws ClassCastException unless the state scope is a TapStateScope.
        val m = stateScope as TapStateScope
        val size = (scope as f1.b0_2).D
        // Half of each packed 32-bit dimension gives the center
        val center = l9.b_2.c((size shr 32).toInt() / 2, (size and 0xffffffffL).toInt() / 2)
        m.interactionData.centerOffset = h5.g_2.g((center shr 32).toInt(), (center and 0xffffffffL).toInt())
        i4.t_2.C(o2_2(scope, PressBlock(m, null), n.u_2(m, 4), s.f1_2(scope), null))
    }
}
