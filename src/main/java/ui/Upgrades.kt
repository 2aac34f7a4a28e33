/*
 * A Compose list of upgradable items. The items and main-weapon flows are combined through
 * ItemFilter into rows, and each row is drawn by one shared LevelListItem capped at maxLevel.
 */
package ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.game.GameState
import app.game.InventoryItem
import app.game.ItemFilter
import app.ui.InventoryUiListItem
import app.ui.LevelListItem
import app.ui.DialogKind
import kotlinx.coroutines.flow.combine

object UpgradeItems {
    /** The station's upgradable items (ItemFilter: weapons at the armory, other levelled gear elsewhere). */
    @Composable
    fun list(kind: DialogKind, maxLevel: Int) {
        // Keyed on kind, so the combined flow is rebuilt only when the station changes. Without
        // remember, each recomposition would build a new flow and restart collection.
        val rows = remember(kind) {
            @Suppress("UNCHECKED_CAST")
            combine(GameState.allItemsState, GameState.mainWeaponState, ItemFilter(kind, null) as suspend (Any?, Any?) -> List<InventoryUiListItem>)
        }
        // Starts from an empty list, so no rows are drawn until the combined flow first emits.
        val levels = rows.collectAsState(emptyList()).value
        // One renderer is built for the whole list; each item is drawn by its index.
        val row = LevelListItem(levels, maxLevel)
        LazyColumn(Modifier.fillMaxWidth()) {
            items(levels.size) { i -> row.renderItem(this, i) }
        }
    }
}
