/*
 * Keeps every argument of one content call and, when invoked with a composer, passes them to j_2.c
 * in the same order, then returns p7.o_2.a.
 */
package app.hud

import q.c1_2

/** Restart lambda that re-invokes the enter/exit content with the stored arguments. */
class ShadowFrameWrapper(
    val transition: c1_2,
    val isVisibleProvider: a8.c_2<Any?, Any?>,
    val modifier: r0.o_2,
    val transitionSpecProvider: EnterTransition,
    val exit: ExitTransition,
    val content: a8.f_2<Any?, Any?, Any?, Any?>,
    val changedFlags: Int,
) : kotlin.jvm.internal.k_2(2), a8.e_2<Any?, Any?, Any?> {

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val composer = arg1 as f0.n_2
        // Only changedFlags changes, with its lowest bit set before u_2.m: 4 becomes 5, while 5
        // stays 5.
        kotlin.jvm.internal.j_2.c(
            transition,
            isVisibleProvider,
            modifier,
            transitionSpecProvider,
            exit,
            content,
            composer,
            f0.u_2.m(changedFlags or 1),
        )
        return p7.o_2.a
    }
}
