package app.game

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class RemoveItemFromSetAction(private val target: Matcher) : suspend (CoroutineScope) -> Unit {
    /** The form GameClock launches from Java: RemoveItemFromSetAction(matcher, null). */
    constructor(target: Matcher, completion: Continuation<*>?) : this(target)

    override suspend fun invoke(scope: CoroutineScope) {
        return GameClock.lock.withLock {
            // Removing an absent target leaves the set unchanged and recomputes paused.
            GameClock.pauseReasons.remove(target)
            GameClock.paused = GameClock.pauseReasons.isNotEmpty()
        }
    }
}
