package app.hud

/** True when both states are the same and that state is [VisibilityState.PostExit]. */
class ExitStateComparator(arity: Int) : kotlin.jvm.internal.k_2(arity), a8.e_2<Any?, Any?, Any?> {

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val current = arg1 as VisibilityState
        val target = arg2 as VisibilityState
        // Unequal states always give false, even when one of them is PostExit.
        return current == target && target == VisibilityState.PostExit
    }

    companion object {
        /**
         * Holds no state, so this single instance serves every caller.
         */
        @JvmField
        val INSTANCE = ExitStateComparator(2)
    }
}
