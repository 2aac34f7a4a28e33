package app.game

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class AddItemToSetAction(private val target: Matcher) : suspend (CoroutineScope) -> Unit {
    /** The form SourceLauncher launches from Java: AddItemToSetAction(matcher, null). */
    constructor(target: Matcher, completion: Continuation<*>?) : this(target)

    override suspend fun invoke(scope: CoroutineScope) {
        return SourceLauncher.lock.withLock {
            // isRunning is recomputed under the same lock as the set.
            SourceLauncher.pendingIds.add(target)
            SourceLauncher.isRunning = SourceLauncher.pendingIds.isNotEmpty()
        }
    }
}
