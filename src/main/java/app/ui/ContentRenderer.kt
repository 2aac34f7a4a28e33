package app.ui

import app.game.InventoryItem
import weapons.Tool
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

class ContentRenderer(
    val modifier: ColumnScope,
    val item: InventoryItem,
    val data: Tool,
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
            0 -> modifier.showItemStats(item, data, enabled, checked)
            else -> modifier.showItemStats(item, data, enabled, checked)
        }
}
