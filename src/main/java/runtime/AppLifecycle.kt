/*
 * Shared start-up state. SupervisorJob lets one failed child loop end without cancelling the
 * others in the same scope.
 */
package runtime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

/** Process-wide start state: AndroidApp's once-only flag and the scope its background loops run in. */
object AppLifecycle {
    @JvmField
    var initialized = false

    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob())
}
