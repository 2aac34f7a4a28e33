package app.board

class ListAddTask(
    private val item: ListItem,
) {
    /**
     * The add runs under ListNotifier's mutex, so it cannot interleave with notifyListeners
     * walking and clearing the list.
     */
    suspend fun run() {
        val mutex = ListNotifier.mutex
        mutex.lock(null)
        try {
            ListNotifier.listeners.add(item)
        } finally {
            mutex.unlock(null)
        }
    }
}
