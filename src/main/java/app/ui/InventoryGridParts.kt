/*
 * Connects the inventory UI to game data. buildStorageGrid turns item lists and currency counts
 * into grid entries for InventoryGrid's combine, selectStorageItem forwards a tapped cell, and
 * enemiesNearby asks WorldGrid for qualifying entities around the player's position.
 */
package app.ui

import app.game.GameState
import app.game.InventoryItem
import app.game.WorldGrid
import app.math.MathUtil

/** The inventory grid's list (InventoryGrid's combine): ItemFilter kind 0 over the items, the equipped ones and the currency counts. */
@Suppress("UNCHECKED_CAST")
suspend fun buildStorageGrid(items: List<InventoryItem>, selected: List<InventoryItem>, counts: Any?): List<InventoryUiListItem> =
    // Through invoke: Kotlin takes the Java filterItems (Continuation last) for a suspend function
    // returning Object, a method the class does not have.
    ItemFilter(0, null).invoke(items, selected, counts as Map<*, *>, null) as List<InventoryUiListItem>

/** A tap on a grid cell selects its item (the item card, showSelectedItem, then shows it). */
fun selectStorageItem(entry: InventoryUiListItem) {
    // A non-null item here makes drawHud slide in the item details panel; only the item is kept,
    // not the grid entry.
    DialogState.selectedItem.value = entry.item
}

/**
 * The inventory's lock (EquipmentPanel's enemiesNear, "Enemies nearby"): a live monster (layers
 * 101..127, EntitySetup's monsters; not the player's side) within 50 units (5 tiles, chosen) of
 * the player.
 */
fun enemiesNearby(): Boolean =
    WorldGrid.processRadius({ e ->
        !e.finished && !e.isPlayer && e.layer in 101..127 &&
            MathUtil.isWithinDistance(e.position.x, e.position.y, GameState.playerX, GameState.playerY, 50f)
    }, GameState.playerX, GameState.playerY, 50f)
