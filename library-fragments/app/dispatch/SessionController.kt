/*
 * Launches PointerLaunchBlock for Main-pass batches of type 4 and PointerSignalBlock for type 5,
 * and keeps at most one pending signal. A signal is created once, then cleared either by
 * awaitSignal through the suspending collector.a or by releaseSignal through the non-suspending
 * collector.b, which both S and l0 call.
 */
package app.dispatch

import com.google.android.gms.internal.play_billing.j0_2
import com.google.android.gms.internal.play_billing.y2_2
import k1.o1_2
import app.util.text.n_2

class SessionController : n_2(), o1_2 {
    var pendingSignal: t.h_2? = null
    lateinit var collector: t.m_2

    override fun q(batch: f1.i_2, pass: f1.j_2, size: Long) {
        if (pass == f1.j_2.Main) {
            val type = batch.b
            if (j0_2.x(type, 4)) {
                y2_2.n0(g0(), null, 0, PointerLaunchBlock(this, null), 3)
            } else if (j0_2.x(type, 5)) {
                y2_2.n0(g0(), null, 0, PointerSignalBlock(this, null), 3)
            }
        }
    }

    suspend fun collectOnce() {
        // A new signal is created and sent only when none is pending, so repeated calls send
        // nothing more.
        if (pendingSignal == null) {
            val sub = t.h_2()
            collector.a(sub)
            pendingSignal = sub
        }
    }

    suspend fun awaitSignal() {
        pendingSignal?.let { sig ->
            collector.a(t.i_2(sig))
            // Cleared after sending, so a later collectOnce creates a fresh signal.
            pendingSignal = null
        }
    }

    fun releaseSignal() {
        pendingSignal?.let { sig ->
            collector.b(t.i_2(sig))
            pendingSignal = null
        }
    }

    override fun S() { releaseSignal() }
    override fun l0() { releaseSignal() }
}
