/*
 * Holds captured arguments and, when invoked with a composer and an int, forwards them to one of
 * two j4.a_2 functions chosen by kind. Each branch casts the stored values to the types that
 * function expects.
 */
package app.pager

import kotlin.jvm.internal.Lambda

class ContentSlotLambda(
    val content: Any?,
    val flags: Any?,
    val extraBits: Any?,
    val action: Function2<*, *, *>,
    val index: Int,
    val count: Int,
    val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * A kind of 0 routes to j4.a_2.c and any other kind to j4.a_2.g. The flag passed is index with
     * its lowest bit forced on, so index 4 gives 5 and index 5 stays 5.
     */
    fun recompose(composer: f0.n_2, changed: Int) {
        when (kind) {
            0 -> j4.a_2.c(
                content as Function0<*>?,
                flags as r0.o_2?,
                extraBits as PrefetchState?,
                action,
                composer,
                f0.u_2.m(index or 1),
                count,
            )
            else -> j4.a_2.g(
                content as d0.e_2?,
                flags as d0.e0_2?,
                extraBits as d0.x_2?,
                action,
                composer,
                f0.u_2.m(index or 1),
                count,
            )
        }
    }

    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            // p2 must be a Number or the cast throws; it is narrowed to Int.
            0 -> recompose(p1 as f0.n_2, (p2 as Number).toInt())
            else -> recompose(p1 as f0.n_2, (p2 as Number).toInt())
        }
    }
}
