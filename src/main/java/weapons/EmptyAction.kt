package weapons

/**
 * Action that does nothing.
 */
class EmptyAction : () -> Unit {
    override fun invoke() {
    }
}

/**
 * One shared instance covers any place that needs an Action that does nothing.
 */
val emptyAction = EmptyAction()
