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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.dispatch.DispatchLambda

/** AppBorders.borderWidth (5.5; AppBorders itself stays pending): the grid's gaps and, doubled, its padding. */
private val gridGap: Dp = 5.5.dp

/**
 * The inventory grid (MenuColors.ItemPicker of the first commit, a hand-written Composer body,
 * rewritten here under the name its callers use): a full-width vertical grid of the given height,
 * cells ItemRowContent (DispatchLambda kind 20). Its GridCells is an own class whose body is lost:
 * 4 columns chosen (cells of about 60 dp in the 292 dp panel).
 */
@Composable
fun ItemGrid(
    height: Dp,
    contentPadding: PaddingValues = PaddingValues(gridGap * 2),
    items: State<List<InventoryUiListItem>>,
    onItemClick: (InventoryUiListItem) -> Unit,
) {
    val content = remember(items, onItemClick) { DispatchLambda(20, items, onItemClick) }
    LazyVerticalGrid(
        columns = GridCells.Fixed(4),
        modifier = Modifier.fillMaxWidth(1f).height(height),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(gridGap),
        horizontalArrangement = Arrangement.spacedBy(gridGap),
    ) { content.invoke(this) }
}
