/*
 * Forwards the seven captured values, the composer taken from the first argument, and r and s to
 * j_2.a, then returns p7.o_2.a.
 */
package p

import q.c1_2

class h_2(
    @JvmField val k: c1_2,
    @JvmField val l: a8.c_2,
    @JvmField val m: r0.o_2,
    @JvmField val n: c0_2,
    @JvmField val o: d0_2,
    @JvmField val p: a8.e_2,
    @JvmField val q: a8.f_2,
    @JvmField val r: Int,
    @JvmField val s: Int,
) : kotlin.jvm.internal.k_2(2), a8.e_2 {
    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as f0.n_2
        // r or 1 sets bit 0 before u_2.m; with r = 4 it passes 5.
        kotlin.jvm.internal.j_2.a(k, l, m, n, o, p, q, composer, f0.u_2.m(r or 1), s)
        return p7.o_2.a
    }
}
