/*
 * Holds pending ListItems behind one mutex. Each notifyListeners call hands every item present at
 * the start of the call to the handler once, then clears the whole list.
 */
package app.board

import util.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.sync.Mutex

object ListNotifier {
    @JvmField
    val scope: CoroutineScope =
        CoroutineScope(SupervisorJob())
    val mutex: Mutex = Mutex()
    val listeners: MutableList<ListItem> = mutableListOf()

    suspend fun notifyListeners(handler: (ListItem) -> Any?) {
        // This emptiness check is made without the mutex.
        if (listeners.isEmpty()) return
        mutex.lock(null)
        try {
            var i = 0
            val size = listeners.size
            while (i < size) {
                try {
                    handler(listeners[i])
                } catch (e: Exception) {
                    // A handler exception is logged and the loop moves on; the failing item is
                    // still cleared with the rest.
                    AppLogger.logError(e)
                }
                i++
            }
            listeners.clear()
        } finally {
            mutex.unlock(null)
        }
    }
}
