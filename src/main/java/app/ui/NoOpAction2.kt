/*
 * Shared callback that does nothing when invoked, for handlers needing no action.
 */
package app.ui

object NoOpAction2 : () -> Unit {

    override fun invoke() {
    }
}
