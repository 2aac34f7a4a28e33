/*
 * Public composable entry point for the item grid. It adds no layout or state, so all sizing and
 * click handling come from ItemGrid.
 */
package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/**
 * Passes every argument unchanged to ItemGrid (MenuColors.ItemPicker).
 */
@Composable
fun ScrollableContent(height: Dp, contentPadding: PaddingValues, items: State<List<InventoryUiListItem>>, onItemClick: (InventoryUiListItem) -> Unit) {
    ItemGrid(height, contentPadding, items, onItemClick)
}
