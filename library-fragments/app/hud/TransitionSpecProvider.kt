/*
 * Turns one enter/exit pair into either an animation spec for each transition segment or a float
 * for each visibility state, as the fixed variant chooses. invoke is the single entry point: it
 * casts its argument by variant and passes it to specFor or valueFor. All fields are read-only,
 * and both methods only read the fade data of the two transitions.
 */
package app.hud

import q.x0_2

/**
 * Values for an enter/exit pair. Variants 0 and 2 map a transition segment to an animation
 * spec (variant 0 uses the fade spec), variants 1 and above map a state to a float
 * (variant 1 uses the fade alpha, the others always give 1).
 */
class TransitionSpecProvider(
    val enterTransitionSpec: EnterTransition,
    val exitTransitionSpec: ExitTransition,
    val variant: Int,
) : kotlin.jvm.internal.k_2(1), a8.c_2<Any?, Any?> {

    /**
     * Only variant 1 reads fades: ordinal 0 uses the enter fade, ordinal 2 uses the exit fade, and
     * ordinal 1 keeps 1.0. A null fade also leaves 1.0. Example: an exit fade alpha of 0.3 with
     * ordinal 2 gives 0.3.
     */
    fun valueFor(state: VisibilityState): Float {
        var value = 1.0f
        when (variant) {
            1 -> {
                val ordinal = state.ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            throw androidx.fragment.app.n_2()
                        }
                        val fade = exitTransitionSpec.data.fade
                        if (fade != null) {
                            value = fade.alpha
                        }
                    }
                } else {
                    val fade = enterTransitionSpec.data.fade
                    if (fade != null) {
                        value = fade.alpha
                    }
                }
                return value
            }
            else -> {
                val ordinal = state.ordinal
                // As in variant 1, ordinals above 2 throw here, and any accepted state returns
                // 1.0.
                if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                    throw androidx.fragment.app.n_2()
                }
                return 1.0f
            }
        }
    }

    fun specFor(segment: x0_2): q.c0_2 {
        val postExit = VisibilityState.PostExit
        val visible = VisibilityState.Visible
        val preEnter = VisibilityState.PreEnter
        when (variant) {
            0 -> {
                val spec: q.c0_2
                // The enter segment is tested before the exit segment. When the matching fade is
                // null, or neither segment matches, b_2.a is returned.
                if (segment.a(preEnter, visible)) {
                    val fade = enterTransitionSpec.data.fade
                    spec = fade?.animationSpec ?: androidx.compose.animation.b_2.a
                } else if (segment.a(visible, postExit)) {
                    val fade = exitTransitionSpec.data.fade
                    spec = fade?.animationSpec ?: androidx.compose.animation.b_2.a
                } else {
                    spec = androidx.compose.animation.b_2.a
                }
                return spec
            }
            else -> {
                // All three branches give b_2.a, so the segment tests do not change the result.
                val spec: q.n0_2
                if (segment.a(preEnter, visible)) {
                    spec = androidx.compose.animation.b_2.a
                } else if (segment.a(visible, postExit)) {
                    spec = androidx.compose.animation.b_2.a
                } else {
                    spec = androidx.compose.animation.b_2.a
                }
                return spec
            }
        }
    }

    /**
     * The argument type must match variant: 0 and 2 expect x0_2, the others VisibilityState, and a
     * mismatch throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        return when (variant) {
            0 -> specFor(arg as x0_2)
            1 -> valueFor(arg as VisibilityState)
            2 -> specFor(arg as x0_2)
            else -> valueFor(arg as VisibilityState)
        }
    }
}
