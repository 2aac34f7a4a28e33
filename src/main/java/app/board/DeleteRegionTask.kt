/*
 * Builds the path of one world cell's file under the ResourceKeys root from the cell coordinates,
 * then runs PathTask on that path without blocking the caller.
 */
package app.board

import app.util.PathTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteRegionTask(
    private val worldX: Int,
    private val worldY: Int,
) {
    /**
     * This resolves the same per-cell file name as ItemListBuilder and runs PathTask on it on the
     * IO dispatcher.
     */
    suspend fun run() {
        val path = ResourceKeys.getRoot().resolve(
            ResourceKeys.formatKey(worldX, worldY),
        )
        withContext(Dispatchers.IO) { PathTask(path).run() }
    }
}
