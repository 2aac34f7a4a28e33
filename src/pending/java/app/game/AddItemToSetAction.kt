package app.game

import kotlinx.coroutines.sync.withLock

class AddItemToSetAction(private val target: Matcher) {
    suspend operator fun invoke() {
        return SourceLauncher.lock.withLock {
            // isRunning is recomputed under the same lock as the set.
            SourceLauncher.pendingIds.add(target)
            SourceLauncher.isRunning = SourceLauncher.pendingIds.isNotEmpty()
        }
    }
}
