/*
 * Turns a map of currency counts into inventory rows. A missing entry counts as 0 and yields no
 * row, and a value that is not an Int fails the cast.
 */
package app.ui

import app.game.InventoryItem
import app.shop.CurrencyType

/**
 * The inventory grid's currency entries (ItemFilter puts them before the items): one row per
 * currency the player holds (count above 0), in CurrencyType's order, as the item of its code
 * (201..206) with the count as its quantity (the same item ResourcesItem makes).
 */
fun currencyItems(counts: Map<*, *>): List<InventoryUiListItem> =
    CurrencyType.values().mapNotNull { type ->
        val count = (counts[type] as Int?) ?: 0
        if (count > 0) InventoryUiListItem(InventoryItem(CurrencyType.toCode(type), 0L, count, 6, 0), false) else null
    }
