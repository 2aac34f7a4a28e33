/*
 * Picks the panel for a DialogContentLambda by its index, and any unlisted index falls to
 * OverlayVisibilityContent. Index 15 keeps two remembered states, blocked and item, fed from
 * pendingDialog, and passes their values to ItemDetailsPanel.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.game.InventoryItem

// DialogContentLambda's AnimatedVisibility branches (indices 1, 2, 4, 15, 17), set aside: no caller
// builds these indices, and the panels they call (statisticsDialog, PanelVisibilityContent,
// enemyItem, ItemDetailsPanel with pendingDialog, OverlayVisibilityContent) are not in the first
// commit.
@Composable
@Suppress("UNUSED_PARAMETER")
fun DialogContentLambda.renderAnimatedVisibility(visibility: AnimatedVisibilityScope) {
    val index = this.index
    when (index) {
        1 -> statisticsDialog()
        2 -> PanelVisibilityContent()
        4 -> enemyItem()
        15 -> {
            // The state is seeded from pendingDialog on first composition. The effect below
            // copies later changes in. With no pending dialog, the item counts as blocked and
            // there is no item.
            val blocked = remember {
                mutableStateOf(pendingDialog.value?.isBlocked ?: true)
            }
            // Keyed on the isBlocked value, so the effect relaunches only when that value changes.
            // Its first run writes the same value the state was seeded with.
            LaunchedEffect(pendingDialog.value?.isBlocked) {
                blocked.value = pendingDialog.value?.isBlocked ?: true
            }
            // Same seeding-and-sync pattern as blocked. A null pendingDialog leaves the item
            // null.
            val pendingItem = remember {
                mutableStateOf<InventoryItem?>(pendingDialog.value?.item)
            }
            LaunchedEffect(pendingDialog.value?.item) {
                pendingItem.value = pendingDialog.value?.item
            }
            // Reading the state values here makes the panel recompose when either effect updates
            // them.
            ItemDetailsPanel(blocked.value, pendingItem.value)
        }
        else -> OverlayVisibilityContent()
    }
}
