package app.hud

import app.theme.ClickActions
import app.theme.Dimens
import app.theme.FrameSizes
import app.theme.Modifiers
import app.theme.Palette
import app.theme.Spacing
import com.google.android.gms.internal.play_billing.y2_2
import f0.j1_2
import f0.q2_2
import f0.u1_2
import app.dispatch.ActionWrapper
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

/** Box contents sharing one class; [variant] 3 and above select the body (see [boxContent]). */
class ShadowContent(
    val variant: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    /**
     * Lambda order is scope, composer and change flags. Variant 3 and every other variant build
     * different boxes.
     */
    fun boxContent(scope: BoxScope, composer: Composer, changed: Int) {
        val modifierCompanion = r0.l_2.b
        when (variant) {
            3 -> {
                // When the flags match this pattern and the composer reports B(), P() skips the
                // whole body and it returns early.
                if ((changed and 0x51) == 16) {
                    val skipping = composer as f0.s_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                val background = androidx.compose.foundation.a_2.d(
                    androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f)
                        .d(androidx.compose.foundation.layout.c_2.b),
                    Palette.boxBackground,
                    Dimens.cornerShape,
                )
                val impl = composer as f0.s_2
                impl.U(-1964275023)
                // The click wrapper is rebuilt only when onClick differs from the last composition
                // or the slot holds the f0.m_2.k marker. Otherwise the remembered one is reused.
                val onClick = first as a8.a_2<*>
                val clickChanged = impl.i(onClick)
                var remembered = impl.K()
                if (clickChanged || remembered === f0.m_2.k) {
                    remembered = ActionWrapper(onClick, 7)
                    impl.g0(remembered)
                }
                val rememberedClick = remembered as a8.a_2<*>
                // Closes the group opened by U(-1964275023). Every U needs one matching t.
                impl.t(false)
                val clickable = androidx.compose.foundation.a_2.h(background, rememberedClick)
                val content = second as a8.f_2<Any?, Any?, Any?, Any?>
                val measurePolicy = ComposeSupport.startBoxLayout(impl, 733328855, false, impl, -1323940314)
                val keyHash = impl.P
                val locals: u1_2 = impl.p()
                val constructor = k1.i_2.b
                val layoutContent = androidx.compose.ui.layout.a_2.f(clickable)
                // The node is emitted only into an f0.e_2 applier. Any other applier reaches
                // j_2.p() first.
                if (impl.a !is f0.e_2) {
                    kotlin.jvm.internal.j_2.p()
                }
                impl.X()
                // While inserting (O), a new node comes from the constructor. On recomposition
                // j0() reuses the existing node.
                if (impl.O) {
                    impl.o(constructor)
                } else {
                    impl.j0()
                }
                k8.d0_2.g0(impl, measurePolicy, k1.i_2.e)
                k8.d0_2.g0(impl, locals, k1.i_2.d)
                val setKeyHash = k1.i_2.f
                // The key hash is written only on insert or when the stored value differs, so
                // unchanged nodes are not rewritten.
                if (impl.O || impl.K() != keyHash) {
                    ComposeSupport.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                layoutContent.invoke(q2_2(impl), impl, 0)
                impl.U(2058660585)
                content.invoke(androidx.compose.foundation.layout.b_2.a, impl, 6)
                // These closing calls must mirror the openings above in reverse order and count.
                // The true one ends the node begun by X().
                impl.t(false)
                impl.t(true)
                impl.t(false)
                impl.t(false)
            }
            else -> {
                // When the scope bits are unset, they are filled from g(scope): 4 if it reports a
                // change, 2 otherwise. The skip check below then sees the result.
                val flags = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as f0.s_2).g(scope)) 4 else 2)
                } else {
                    changed
                }
                if ((flags and 0x5b) == 18) {
                    val skipping = composer as f0.s_2
                    if (skipping.B()) {
                        skipping.P()
                        return
                    }
                }
                val frameModifier = androidx.compose.foundation.layout.c_2.h(
                    androidx.compose.foundation.layout.c_2.b(
                        androidx.compose.foundation.layout.c_2.g(modifierCompanion, FrameSizes.frameSize),
                        1.0f,
                    ),
                )
                val alignment = r0.a_2.o
                // The click target is the framed, aligned modifier, with the t.m_2 held in first
                // as its interaction source.
                val clickable = androidx.compose.foundation.a_2.g(
                    Modifiers.frameStyle((scope as androidx.compose.foundation.layout.b_2).a(frameModifier, alignment)),
                    first as t.m_2,
                    null,
                    false,
                    ClickActions.frameClick,
                    28,
                )
                val state = second as j1_2
                val impl = composer as f0.s_2
                impl.U(-483455358)
                val measurePolicy = u.s_2.a(u.h_2.c, impl)
                impl.U(-1323940314)
                val keyHash = impl.P
                val locals: u1_2 = impl.p()
                val constructor = k1.i_2.b
                val layoutContent = androidx.compose.ui.layout.a_2.f(clickable)
                if (impl.a !is f0.e_2) {
                    kotlin.jvm.internal.j_2.p()
                }
                impl.X()
                if (impl.O) {
                    impl.o(constructor)
                } else {
                    impl.j0()
                }
                k8.d0_2.g0(impl, measurePolicy, k1.i_2.e)
                k8.d0_2.g0(impl, locals, k1.i_2.d)
                val setKeyHash = k1.i_2.f
                if (impl.O || impl.K() != keyHash) {
                    ComposeSupport.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                layoutContent.invoke(q2_2(impl), impl, 0)
                impl.U(2058660585)
                val padding = Spacing.framePadding
                val titleModifier = androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.layout.c_2.b(
                        androidx.compose.foundation.layout.c_2.h(
                            androidx.compose.foundation.layout.a_2.l(modifierCompanion, padding, padding, padding, 0.0f, 8),
                        ),
                        1.0f,
                    ),
                    Dimens.cornerShape,
                )
                val titleColor = x0.p_2.b
                val rectangle = x0.e0_2.a
                // The header text comes first. The order of header, v, u(state), divider and
                // w(state) is the on-screen order.
                d0.d0_2.b(
                    "Market",
                    y2_2.C0(
                        androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.a_2.d(titleModifier, titleColor, rectangle),
                            4,
                        ),
                    ),
                    0L, 0L, null, null, null, 0L, null, a2.f_2(3), 0L, 0, false, 0, 0, null, null,
                    impl, 6, 0, 130556,
                )
                y2_2.v(impl, 0)
                y2_2.u(state, impl, 6)
                // divider line below the header
                u.n_2.a(
                    androidx.compose.foundation.a_2.d(
                        androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.c_2.c(
                                androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f),
                                Dimens.dividerThickness,
                            ),
                            padding,
                            0,
                        ),
                        x0.p_2.b(x0.p_2.e, 0.25f),
                        rectangle,
                    ),
                    impl,
                    0,
                )
                y2_2.w(state, impl, 6)
                // Closes U(2058660585), the node, U(-1323940314) and U(-483455358), in that
                // reverse order.
                impl.t(false)
                impl.t(true)
                impl.t(false)
                impl.t(false)
            }
        }
    }

    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        return when (variant) {
            3 -> {
                boxContent(arg1 as BoxScope, arg2 as Composer, (arg3 as Number).toInt())
                Unit
            }
            else -> {
                // The same call as variant 3. boxContent itself tells 3 apart from the rest.
                boxContent(arg1 as BoxScope, arg2 as Composer, (arg3 as Number).toInt())
                Unit
            }
        }
    }
}
