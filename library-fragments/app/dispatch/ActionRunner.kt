/*
 * Wraps a dispatcher so invoking it runs the primary action for type 0, otherwise the secondary
 * one.
 */
package app.dispatch

class ActionRunner(
    val dispatcher: SpreaderEntity,
    val callbackType: Int
) : () -> Boolean {
    override fun invoke(): Boolean {
        when (callbackType) {
            0 -> dispatcher.primaryAction.invoke()
            else -> {
                // A null secondary action runs nothing, yet true is still returned.
                dispatcher.secondaryAction?.invoke()
            }
        }
        return true
    }
}
