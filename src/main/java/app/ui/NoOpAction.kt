/*
 * Shared click callback that does nothing when invoked.
 */
package app.ui

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
