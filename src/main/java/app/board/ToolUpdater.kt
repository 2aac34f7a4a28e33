/*
 * One function class serves three callbacks, selected by the private kind of the three shared
 * instances. The expected argument type depends on the kind. Kind 0 returns Unit, kind 1 returns a
 * Boolean, and any other kind rebuilds the player's tools and returns Unit.
 */
package app.board

import app.core.GridPos
import app.game.ItemInfo
import app.game.WorldGrid

/**
 * Small callbacks of the world: PASS_THROUGH ignores a quest dialog (until the app sets its own),
 * FILTER_CELLS tells the path search whether a tile is free, UPDATE_TOOLS rebuilds the player's
 * tools from an equipment snapshot.
 */
class ToolUpdater private constructor(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> {
            // An argument that is not a GridPos throws ClassCastException.
            val tile = arg as GridPos
            val taken = WorldGrid.isOccupied(tile.x, tile.y, true)
            // True means the tile is free, so a tile is accepted only when WorldGrid reports it
            // not occupied.
            !taken
        }
        else -> {
            updateTools(arg as GameSnapshot)
            Unit
        }
    }

    /** Main weapon, mining tool and every other equipped item become the player's tools; the picking tool collects loot. */
    private fun updateTools(snapshot: GameSnapshot) {
        val player = snapshot.entity
        // A player without a tool manager is left unchanged.
        val tools = player.toolManager ?: return
        tools.setMainTool(ItemInfo.itemStats(snapshot.mainItem, player))
        // The old mining tool is deactivated before it is replaced. A null stat for the mining
        // item leaves secondaryTool null.
        tools.secondaryTool?.deactivate()
        tools.secondaryTool = ItemInfo.itemStats(snapshot.miningItem, player)?.also { it.activate() }
        // Old tools are deactivated before the list is cleared, so no dropped tool stays active.
        for (old in tools.tools) (old as weapons.Tool).deactivate()
        tools.tools.clear()
        for (item in snapshot.inventoryItems) {
            ItemInfo.itemStats(item as app.game.InventoryItem, player)?.let { tools.addTool(it) }
        }
        // The picking tool is added after the inventory tools, so it is always last in the list.
        tools.addTool(weapons.PickingTool(player))
        // This runs after every tool is added, so the attack level reflects the full set.
        tools.updateAttackLevel()
        // The player's overlay (ActionTask kind 3) recomputes the speed from the speed boosters.
        tools.onToolsUpdated?.invoke()
    }

    companion object {
        @JvmField val PASS_THROUGH = ToolUpdater(0)
        @JvmField val FILTER_CELLS = ToolUpdater(1)
        @JvmField val UPDATE_TOOLS = ToolUpdater(2)
    }
}
