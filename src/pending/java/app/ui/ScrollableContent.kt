package app.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * Passes every argument unchanged to MenuColors.ItemGrid.
 */
@Composable
fun ScrollableContent(size: Float, listState: PaddingValues, state: State<List<InventoryUiListItem>>, content: (InventoryUiListItem) -> Unit) {
    MenuColors.ItemGrid(size, listState, state, content)
}
