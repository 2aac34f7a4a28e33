/*
 * Composes one item's detail card. It collects the current selection and the carry capacity from
 * GameState flows. It works out how much capacity is left if this item were added, crediting back
 * a selected item of the same category. It passes that amount, the shortfall flag and the
 * selection state to the stats view, the upgrade badge and the equip button. Everything is
 * recomputed on each recomposition; only the two flows are remembered.
 */
package app.pager

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.game.DefaultLimits
import app.game.GameState
import app.game.InventoryItem
import app.game.ItemInfo
import app.game.ItemTypeMapper
import app.game.itemWeight
import app.shop.CurrencyType
import app.theme.Dimens
import app.theme.Palette
import app.ui.EquipButton
import app.ui.UpgradeBadge
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle
import app.ui.showItemRow
import app.ui.showItemStats
import app.ui.showKeyHint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import weapons.Tool

/**
 * Draws one item card for the given InventoryItem: the item card of the selected item
 * (ShopItemViews.showSelectedItem), with its stats, its upgrade badge and its Equip / Unequip button.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun selectedItemDetails(
    interactionSource: MutableInteractionSource,
    item: InventoryItem,
    stats: Tool?,
    requirement: Pair<CurrencyType, Int>,
) {
    // The card's width and colour are lost names (ui.Dimens.cardHeight, DimUtil.cardColor): the
    // panel's maximum width and panel colour are chosen.
    val fillModifier = Modifier.widthIn(max = Dimens.panelMaxWidth).fillMaxWidth(1f)
    // The full-width outer box lets the column centre itself when the width cap is narrower than
    // the screen. The column's empty, indication-free click handler consumes taps on the card.
    Box(Modifier.fillMaxWidth()) {
        // Item 103 alone has its fill modifier wrapped by
        // animateContentSize, and it is also the only item that gets the
        // note further down.
        Column(
            Modifier.align(Alignment.Center)
                .then(if (item.itemId == 103) fillModifier.animateContentSize() else fillModifier)
                .wrapContentHeight()
                .background(Palette.panelBackground, RectangleShape)
                .clickable(interactionSource, null, onClick = {})
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // GameState.activeInventory() is called only while the slot holds Composer.Empty; later
            // calls reuse the stored result.
            val items = remember { GameState.activeInventory() }
            // Until the flows emit, the selection reads as empty and the capacity as 0, so
            // spareCapacity is 0 and any item with a positive cost reads as insufficient.
            val selectedItems = items.collectAsState(emptyList())
            // Sum of the costs of all selected items; a null cost adds 0, and an empty
            // selection gives 0.
            var total = 0
            for (entry in selectedItems.value as Iterable<*>) {
                val cost = itemWeight(entry as InventoryItem) ?: 0
                total += cost
            }
            // Created once and reused in the same way as the selection above. The carry capacity
            // (DerivedFlow kind 2 of the balance, i.e. shipLayerState, the ship's layer): that layer's limit.
            val capacityFlow = remember { GameState.shipLayerState.map { (DefaultLimits.limits[it] as Int?) ?: 0 } }
            // A layer with no limit entry reads as capacity 0.
            val capacity = capacityFlow.collectAsState(0)
            // Amount left after the selection: a value of 500 with selected costs 100 and 50
            // gives 350, and it can go negative.
            var capacityLeft = (capacity.value as Int) - total
            // An item of a non-zero type counts as owned when a selected item shares that type.
            var ownsItem = false
            if (ItemTypeMapper.categoryOf(item) != 0) {
                for (existing in selectedItems.value as Iterable<*>) {
                    if (ItemTypeMapper.categoryOf(existing as InventoryItem) == ItemTypeMapper.categoryOf(item)) {
                        ownsItem = true
                        break
                    }
                }
            }
            // When a selected item shares the type, the cost of the first such item is added
            // back: 350 plus 100 gives 450, and a null cost adds 0.
            val spareCapacity = if (ownsItem) {
                // This repeats the search above to find the same first match in list order. When
                // the card's own item is selected, its own cost is the one credited: capacity 500,
                // only this item selected at cost 100, gives 400 + 100 = 500, which is not below
                // 100.
                var best: InventoryItem? = null
                for (existing in selectedItems.value as Iterable<*>) {
                    if (ItemTypeMapper.categoryOf(existing as InventoryItem) == ItemTypeMapper.categoryOf(item)) {
                        best = existing
                        break
                    }
                }
                val resolved = best
                val resale = resolved?.let { itemWeight(it) } ?: 0
                capacityLeft + resale
            } else capacityLeft
            // The same null-as-zero rule as the total above, so an item without a cost is never
            // dearer than the spare amount unless that amount is negative.
            val cost = itemWeight(item) ?: 0
            // A null cost counts as 0, so such an item is insufficient only when the amount is
            // negative.
            val insufficient = spareCapacity < cost
            // Membership uses equals against the selected value, which is read as a List here
            // and as an Iterable above.
            val selected = (selectedItems.value as List<*>).contains(item)
            showItemRow(item)
            val description = ItemInfo.getDescription(item)
            if (description != null) {
                Text(description, Modifier.fillMaxWidth(1f).wrapContentHeight().labelStyle(), style = itemNameStyle())
            }
            showItemStats(item, stats, insufficient, selected)
            // available needs the stored count for currency to reach requiredCount, with a
            // missing entry counting as 0, and playerLevel to be strictly above
            // item.level; level 5 against item level 5 fails.
            if (ItemInfo.hasLevel(item)) {
                val currency = requirement.first
                val requiredCount = requirement.second
                // A requiredCount of 0 always passes this test, even when the currency has no
                // entry.
                val hasCount = (GameState.countsView[currency] as Int? ?: 0) >= requiredCount
                val levelAbove = GameState.level > item.level
                val available = hasCount && levelAbove
                // The badge receives the level test on its own as well as combined into available,
                // so a level shortfall reaches it apart from a count shortfall.
                UpgradeBadge(
                    item,
                    available,
                    requirement,
                    levelAbove,
                    requiredCount,
                    currency,
                )
            }
            val itemId = item.itemId
            if (itemId == 103) {
                showKeyHint()
            }
            var noEquipButton = false
            // A selected item whose id is in weaponIds gets no equip button, whatever
            // range the id falls in.
            if (selected && ItemTypeMapper.weaponIds.contains(itemId)) {
                noEquipButton = true
            }
            // A button needs both checks to pass: id 205 falls in 201..206 and gets none, while
            // 207 gets one unless it is selected and listed in weaponIds.
            if (!noEquipButton) {
                // Items with ids in these ranges get no equip button.
                when (itemId) {
                    in 100..112 -> {}
                    in 201..206 -> {}
                    in 301..303 -> {}
                    else -> {
                        // spareCapacity is the spendable amount worked out above, not an item.
                        EquipButton(
                            item,
                            selected,
                            spareCapacity,
                            insufficient,
                            selectedItems,
                        )
                    }
                }
            }
        }
    }
}
