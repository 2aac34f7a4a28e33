/*
 * Adds one ListItem to ListNotifier's listener list as a suspend block. It holds ListNotifier's
 * mutex during the add so the add cannot interleave with notifyListeners.
 */
package app.board

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class ListAddTask(
    private val item: ListItem,
) : suspend (CoroutineScope) -> Unit {
    /** GameState.syncEquipment launches it as a coroutine block. */
    constructor(item: ListItem, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(item)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val mutex = ListNotifier.mutex
        mutex.lock(null)
        try {
            ListNotifier.listeners.add(item)
        } finally {
            // The unlock sits in finally so a failed add still releases the mutex.
            mutex.unlock(null)
        }
    }
}
