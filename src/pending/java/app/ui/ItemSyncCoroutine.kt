package app.ui

import app.flow.ItemChangeFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull

/** Collects the non-null changes of [itemEvents] into [itemUpdateCollector]. */
val itemSyncTask: suspend CoroutineScope.() -> Unit = {
    ItemChangeFlow(itemEvents, 3).filterNotNull().collect(itemUpdateCollector)
}
