package app.game

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class AddItemToSetAction(private val target: Matcher) : suspend (CoroutineScope) -> Unit {
    /** The form GameClock launches from Java: AddItemToSetAction(matcher, null). */
    constructor(target: Matcher, completion: Continuation<*>?) : this(target)

    override suspend fun invoke(scope: CoroutineScope) {
        return GameClock.lock.withLock {
            // paused is recomputed under the same lock as the set.
            GameClock.pauseReasons.add(target)
            GameClock.paused = GameClock.pauseReasons.isNotEmpty()
        }
    }
}
