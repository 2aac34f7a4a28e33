/*
 * Groups fixed menu colors in a singleton and defines the inventory ItemGrid. The scrims use alpha
 * 0x66, which is 102 of 255, about 40% opaque over black, and fallbackColor takes HudScreen's
 * tertiaryColor. ItemGrid remembers its DispatchLambda against the items state and the click
 * handler, then hands it the grid scope to add the cells.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dispatch.DispatchLambda

object MenuColors {
    val lightScrim = Color(0x66000000)
    // Both scrims use the same color value.
    val darkScrim = Color(0x66000000)
    val lightText = Color(0xFF3F7055)
    val darkText = Color(0xFF18242D)
    // Needs HudScreenKt to be initialized when this class loads.
    val fallbackColor = tertiaryColor
}

/**
 * The inventory grid (MenuColors.ItemPicker,
 * kept here under the name its callers use): a full-width vertical grid of the given height,
 * cells ItemRowContent (DispatchLambda kind 20). Its GridCells is an own class whose body is lost:
 * 4 columns chosen (cells of about 60 dp in the 292 dp panel).
 */
@Composable
fun ItemGrid(
    height: Dp,
    // Default padding is 2 × 5.5 = 11 on every side.
    contentPadding: PaddingValues = PaddingValues((AppBorders.borderWidth * 2.0f).dp),
    items: State<List<InventoryUiListItem>>,
    onItemClick: (InventoryUiListItem) -> Unit,
) {
    // The click lambda is rebuilt only when items or onClick changed.
    val content = remember(items, onItemClick) { DispatchLambda(20, items, onItemClick) }
    // Four fixed columns share the width left after the padding and three gaps: with the 5.5
    // border, a 292dp-wide grid gets (292 − 22 − 16.5) / 4 ≈ 63.4dp per cell.
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.fillMaxWidth(1.0f).height(height),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(AppBorders.borderWidth.dp),
        horizontalArrangement = Arrangement.spacedBy(AppBorders.borderWidth.dp),
    ) { content.invoke(this) }
}
