/*
 * Holds a captured value l and a selector k, and as a three-argument function runs one of two
 * branches chosen by k. Branch 0 measures the second argument with the third's constraint and
 * returns the first argument's m result, sized from the measured k and l, with an f_2 placement
 * wrapping it. Branch 1 materializes l against the composer and applies it to the updater,
 * bracketed by U and t(false).
 */
package p

import com.google.android.gms.internal.play_billing.y2_2
import f0.q2_2
import ui.Modifiers

class g_2(@JvmField val l: Any?, @JvmField val k: Int) : kotlin.jvm.internal.k_2(3), a8.f_2 {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val unit = p7.o_2.a
        when (k) {
            0 -> {
                val measureScope = first as i1.e0_2
                val placeable = (second as i1.b0_2).d((third as b2.a_2).a)
                androidx.activity.b_2.u(l)
                if (measureScope.o()) {
                    f5.a_2.d(placeable.k, placeable.l)
                    throw NullPointerException()
                }
                val width = placeable.k
                val height = placeable.l
                val placement = f_2(placeable, 0)
                return measureScope.m(width, height, q7.t_2.k, placement)
            }
            1 -> {
                val updater = (first as q2_2).a
                val composer = second as f0.n_2
                val keyHash = (composer as f0.s_2).P
                val materialized = Modifiers.materialize(composer, l as r0.o_2)
                val impl = updater as f0.s_2
                impl.U(509942095)
                k8.d0_2.g0(impl, materialized, k1.i_2.c)
                val setKeyHash = k1.i_2.f
                // h is called only when O is set or y2_2.B does not accept K() together with the
                // composer's P value.
                if (impl.O || !y2_2.B(impl.K(), keyHash)) {
                    e_2.h(keyHash, impl, keyHash, setKeyHash)
                }
                impl.t(false)
                return unit
            }
        }
    }
}
