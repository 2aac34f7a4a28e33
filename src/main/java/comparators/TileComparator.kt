/*
 * One comparator class whose kind picks the sort key. Every kind except 2 casts both elements to
 * Entity.
 */
package comparators

import app.game.IndexLookup
import app.shop.Entity
import app.ui.InventoryUiListItem

/**
 * Kinds 3, 4, 5: sort order of the floor tiles of one generated chunk (the origin, the safe zone
 * and the other chunks). The key is lost; chosen: by layer, so the plain floor 510 comes first and
 * the special floor patches are drawn over it.
 * Kind 2: inventory rows (ItemFilter) in IndexLookup's display order of item ids; ids it does not
 * list (currencies, chests) come after, by id.
 */
class TileComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (kind) {
        2 -> compareValuesBy(a as InventoryUiListItem, b as InventoryUiListItem, { order(it.item.itemId) }, { it.item.itemId })
        else -> (a as Entity).layer.compareTo((b as Entity).layer)
    }

    /**
     * Example: ids 7 and 5 at indexes 0 and 2, with ids 3 and 9 unlisted, sort as 7, 5, 3, 9.
     * Unlisted ids tie at Int.MAX_VALUE and fall back to comparing the id.
     */
    private fun order(id: Int): Int = (IndexLookup.indexById[id] as Int?) ?: Int.MAX_VALUE
}
