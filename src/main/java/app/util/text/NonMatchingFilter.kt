/*
 * A predicate that keeps every value that is not an InventoryItem.
 */
package app.util.text

import app.game.InventoryItem

object NonMatchingFilter : (Any) -> Boolean {
    override fun invoke(item: Any): Boolean = item !is InventoryItem
}
