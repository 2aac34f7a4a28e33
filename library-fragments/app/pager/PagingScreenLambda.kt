/*
 * For kind 0, builds or reuses objects kept in the composer's slots, then hands them to i1.s0_2.a.
 * An ItemContentFactory made from the action and target state feeds an ItemReusePolicy wrapped in
 * i1.v0_2. An optional PrefetchState is passed along with both of them, and the handler is wrapped
 * together with the factory.
 */
package app.pager

import kotlin.jvm.internal.Lambda

class PagingScreenLambda(
    val extra: Any?,
    val payload: Any?,
    val handler: Any?,
    val target: Any?,
    val kind: Int,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Any kind other than 0 returns without touching the composer.
        when (kind) {
            0 -> {
                val action = p1 as o0.e_2
                val composer = p2 as f0.n_2
                val state = target as f0.q3<*>
                val composerImpl = composer as f0.s_2
                // Each U call is matched by t(false) below. K returns the stored value, and only
                // when it is the f0.m_2.k sentinel is a new object built and stored with g0, so
                // later invocations reuse the first one.
                composerImpl.U(-492369756)
                var existing = composerImpl.K()
                if (existing === f0.m_2.k) {
                    existing = ItemContentFactory(action, v.r_2(state, 2))
                    composerImpl.g0(existing)
                }
                composerImpl.t(false)
                val providerState = existing as ItemContentFactory
                composerImpl.U(-492369756)
                var listState = composerImpl.K()
                if (listState === f0.m_2.k) {
                    listState = i1.v0_2(ItemReusePolicy(providerState))
                    composerImpl.g0(listState)
                }
                composerImpl.t(false)
                val signalSource = listState as i1.v0_2
                val background = extra as PrefetchState?
                composerImpl.U(-1523807258)
                // With no PrefetchState, j4.a_2.e is skipped, but the U and t pair still runs, so
                // the call sequence is the same either way.
                if (background != null) {
                    j4.a_2.e(background, providerState, signalSource, composerImpl, 576)
                }
                composerImpl.t(false)
                val modifier = payload as r0.o_2
                val signalFn = handler as Function2<*, *, *>
                composerImpl.U(511388516)
                // Unlike the two slots above, this one is rebuilt whenever g returns true for
                // providerState or signalFn. A new handler therefore gets a fresh s.l0_2 wrapper.
                val changed = composerImpl.g(providerState) or composerImpl.g(signalFn)
                val wrapped = composerImpl.K()
                val finalFn = if (changed || wrapped === f0.m_2.k) {
                    val newFn = s.l0_2(3, providerState, signalFn)
                    composerImpl.g0(newFn)
                    newFn
                } else {
                    wrapped
                }
                composerImpl.t(false)
                i1.s0_2.a(
                    signalSource,
                    modifier,
                    finalFn as Function2<*, *, *>,
                    composerImpl,
                    8,
                    0,
                )
                return
            }
        }
    }
}
