/*
 * Exposes GameState.itemKey as a function value, with one shared instance for Java callers.
 */
package app.game

class InventoryItemMapper : (InventoryItem) -> CharSequence {
    companion object {
        @JvmField val instance = InventoryItemMapper()
    }

    override operator fun invoke(inventoryItem: InventoryItem): CharSequence {
        return GameState.itemKey(inventoryItem)
    }
}
