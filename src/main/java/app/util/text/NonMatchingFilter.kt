package app.util.text

import app.game.InventoryItem

object NonMatchingFilter : (Any) -> Boolean {
    /**
     * Because the check uses "is", subclasses of InventoryItem are rejected too.
     */
    override fun invoke(it: Any): Boolean = it !is InventoryItem
}
