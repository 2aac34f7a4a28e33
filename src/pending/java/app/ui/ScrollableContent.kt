package app.ui

import androidx.compose.runtime.Composable

/**
 * Passes every argument unchanged to MenuColors.ItemGrid.
 */
@Composable
fun ScrollableContent(size: Float, listState: u.c0_2, state: f0.q3, content: (InventoryUiListItem) -> Unit) {
    MenuColors.ItemGrid(size, listState, state, content)
}
