/*
 * Hands an inventory item, its tool stats and two flags to showItemStats, drawing them inside the
 * given Compose column.
 */
package app.ui

import app.game.InventoryItem
import weapons.Tool
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * All constructor values are read-only, and render passes item, stats, enabled and checked, in
 * that order, to scope.
 */
class ContentRenderer(
    val scope: ColumnScope,
    val item: InventoryItem,
    val stats: Tool,
    val enabled: Boolean,
    val checked: Boolean,
    val changed: Int,
    val mode: Int
) {
    /**
     * Both modes make the same call.
     */
    @Composable
    fun render() =
        when (mode) {
            0 -> scope.showItemStats(item, stats, enabled, checked)
            else -> scope.showItemStats(item, stats, enabled, checked)
        }
}
