/*
 * Defines the build bar's fixed options as shared SelectedItemInfo values, plus a factory for
 * building options. It also adds the bar's twelve cells to a lazy list, each made by BuildMenuItem
 * from its index and the selection callback.
 */
package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.sprite.SpriteKind

/**
 * The build bar's options (BuildMenuItem cells): each a SelectedItemInfo of its icon, its object
 * type code (PriceTable's keys), whether it removes, and the action ActionDispatcher kind 14 runs
 * after the price check: MenuAction 5 to 12 (trees 309 and 329, stone 308, the three farms, fence,
 * spikes, in the cells' order) place them.
 */
object BuildItem {
    @JvmField val BTN_TREE_A = SelectedItemInfo(SpriteKind.TREE_1, 309, false, MenuAction.ACTION_5)
    @JvmField val BTN_TREE_B = SelectedItemInfo(SpriteKind.TREE_3, 329, false, MenuAction.ACTION_6)
    @JvmField val BTN_TILE = SelectedItemInfo(SpriteKind.STONE_1, 308, false, MenuAction.ACTION_7)
    /**
     * Code 0, with true as the removal flag that BuildButtonContent reads to label the card
     * Remove. Its action calls TryRemoveRef.instance, not a MenuAction.
     */
    @JvmField val BTN_CLOSE_RED_X = SelectedItemInfo(SpriteKind.IC_CLOSE_CROSS, 0, true) { TryRemoveRef.instance.invoke() }
    @JvmField val BTN_GARDEN_STAGE_1_READY = SelectedItemInfo(SpriteKind.GARDEN_1_READY, 321, false, MenuAction.ACTION_8)
    @JvmField val BTN_GARDEN_STAGE_2_READY = SelectedItemInfo(SpriteKind.GARDEN_2_READY, 322, false, MenuAction.ACTION_9)
    @JvmField val BTN_GARDEN_STAGE_3_READY = SelectedItemInfo(SpriteKind.GARDEN_3_READY, 323, false, MenuAction.ACTION_10)
    @JvmField val BTN_FENCE = SelectedItemInfo(SpriteKind.FENCE_1, 310, false, MenuAction.ACTION_11)
    @JvmField val BTN_SPIKES = SelectedItemInfo(SpriteKind.SPIKES, 518, false, MenuAction.ACTION_12)

    /** A building (tower, armory, workshop): its sprite and type code. */
    @JvmStatic
    fun BTN_BUILDING(sprite: SpriteKind, type: Int) = SelectedItemInfo(sprite, type, false) { placeBuilding(type) }
}

/** The bar's cells: BuildMenuItem 0 to 11 (11 falls to the workshop). */
fun LazyListScope.buildOptionItems(onSelect: (SelectedItemInfo) -> Unit) {
    // items(12) gives indices 0 to 11. BuildMenuItem(index, onSelect) returns a value that is then
    // called with the item scope.
    items(12) { index -> BuildMenuItem(index, onSelect)(this) }
}
