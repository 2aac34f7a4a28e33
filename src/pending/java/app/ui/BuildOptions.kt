package app.ui

import androidx.compose.foundation.lazy.LazyListScope
import app.sprite.SpriteKind

/**
 * The build bar's options (BuildMenuItem cells): each a SelectedItemInfo of its icon, its object
 * type code (PriceTable's keys), whether it removes, and the action ActionDispatcher kind 14 runs
 * after the price check. Which tree sprite stands for which tree code is lost: TREE_1 -> 309 and
 * TREE_3 -> 328 are chosen.
 */
object BuildItem {
    @JvmField val BTN_TREE_A = SelectedItemInfo(SpriteKind.TREE_1, 309, false) { placeBuilding(309) }
    @JvmField val BTN_TREE_B = SelectedItemInfo(SpriteKind.TREE_3, 328, false) { placeBuilding(328) }
    @JvmField val BTN_TILE = SelectedItemInfo(SpriteKind.STONE_1, 308, false) { placeBuilding(308) }
    @JvmField val BTN_CLOSE_RED_X = SelectedItemInfo(SpriteKind.IC_CLOSE_CROSS, 0, true) { TryRemoveRef.instance.invoke() }
    @JvmField val BTN_GARDEN_STAGE_1_READY = SelectedItemInfo(SpriteKind.GARDEN_1_READY, 321, false) { placeFarm(321) }
    @JvmField val BTN_GARDEN_STAGE_2_READY = SelectedItemInfo(SpriteKind.GARDEN_2_READY, 322, false) { placeFarm(322) }
    @JvmField val BTN_GARDEN_STAGE_3_READY = SelectedItemInfo(SpriteKind.GARDEN_3_READY, 323, false) { placeFarm(323) }
    @JvmField val BTN_FENCE = SelectedItemInfo(SpriteKind.FENCE_1, 310, false) { placeBuilding(310) }
    @JvmField val BTN_SPIKES = SelectedItemInfo(SpriteKind.SPIKES, 518, false) { placeBuilding(518) }

    /** A building (tower, armory, workshop): its sprite and type code. */
    @JvmStatic
    fun BTN_BUILDING(sprite: SpriteKind, type: Int) = SelectedItemInfo(sprite, type, false) { placeBuilding(type) }
}

/** The bar's cells: BuildMenuItem 0 to 11 (11 falls to the workshop). */
fun LazyListScope.buildOptionItems(onSelect: (SelectedItemInfo) -> Unit) {
    items(12) { index -> BuildMenuItem(index, onSelect)(this) }
}
