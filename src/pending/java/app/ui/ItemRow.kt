/*
 * Renders an item row by passing isMain and item straight to ItemDetailsPanel.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.game.InventoryItem

@Composable
private fun ItemRow(
    isMain: Boolean,
    item: InventoryItem,
) {
    ItemDetailsPanel(isMain, item)
}
