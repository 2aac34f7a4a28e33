package app.game

import kotlinx.coroutines.sync.withLock

class RemoveItemFromSetAction(private val target: Matcher) {
    suspend operator fun invoke() {
        return SourceLauncher.lock.withLock {
            // Removing an absent target leaves the set unchanged and recomputes isRunning.
            SourceLauncher.pendingIds.remove(target)
            SourceLauncher.isRunning = SourceLauncher.pendingIds.isNotEmpty()
        }
    }
}
