package weapons

import app.action.Action

/**
 * Action that does nothing.
 */
class EmptyAction : Action {
    override fun invoke() {
    }
}

/**
 * One shared instance covers any place that needs an Action that does nothing.
 */
val emptyAction = EmptyAction()
