package app.util.text

import app.game.InventoryItem

object NonMatchingFilter : (PlayerSpawnEntity) -> Boolean {
    /**
     * Because the check uses "is", subclasses of InventoryItem are rejected too.
     */
    override fun invoke(it: PlayerSpawnEntity): Boolean = it !is InventoryItem
}
