/*
 * Compose views for a shop item overlay and the item rows and stats shown inside it.
 * showSelectedItem reads the item held in DialogState.selectedItem and derives two values from it:
 * its stats against GameState.player and a currency cost from its level. It passes both values to
 * selectedItemDetails inside a full-screen, tap-to-close overlay. showItemStats and showItemRow
 * draw parts of an item's details, and showKeyHint checks the inventory flow for items 104 and
 * 103.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.game.GameState
import app.game.InventoryItem
import app.game.ItemInfo.iconsById
import app.game.ItemInfo.getDisplayName
import app.game.ItemInfo.itemStats
import app.game.itemWeight
import app.sprite.SpriteKind
import app.shop.CurrencyType
import weapons.Tool
import app.ui.components.ActionButton
import app.ui.components.InfoPanel
import app.ui.components.OverlayPanel
import app.ui.components.OverlayScrim
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle
import app.theme.Spacing
import app.theme.Style
import app.pager.selectedItemDetails

val DefaultIndex = 0

val TranslucentGrey = Color(0xAAB7B7B7)

@Composable
fun showSelectedItem() {
    // Keeps showing the last selected item while the selection is cleared
    val shownItem = remember { mutableStateOf(DialogState.selectedItem.value) }
    val current = DialogState.selectedItem.value
    if (current != null && shownItem.value != current) {
        shownItem.value = current
    }
    // If no item has been selected since this view entered composition, the remembered value is
    // null and nothing is drawn.
    val item = shownItem.value ?: return

    // This is keyed only on the item, so the stats are not recomputed when the player ship changes
    // while the same item stays shown; it is null when there is no player.
    val stats = remember(item) {
        val ship = GameState.player
        if (ship != null) itemStats(item, ship) else null
    }

    // Cost: the currency rotates with the item's level, the amount scales with it
    val cost = remember(item) {
        // The when below has no else branch, so the enum has exactly these six entries. This list
        // therefore has seven elements, with CREDITS both in its own place and again at the end.
        val types = CurrencyType.entries + CurrencyType.CREDITS
        val level = item.level
        // For a level of 1 or more this cycles through the list: level 1 picks the first entry and
        // level 7 picks the appended CREDITS.
        val type = types[(level - 1) % types.size]
        val baseCost = level * 1.1f + 1.9f
        val factor = when (type) {
            CurrencyType.IRON -> 0.5f
            CurrencyType.CARBON -> 1.0f
            CurrencyType.HYDROGEN -> 0.5f
            CurrencyType.PLATINUM -> 0.2f
            CurrencyType.PROMETHIUM -> 0.1f
            CurrencyType.CREDITS -> 0.02f
        }
        // The amount is truncated and then raised to at least 1. For example, level 7 gives
        // CREDITS with baseCost 7 * 1.1 + 1.9 = 9.6, and 9.6 * 0.02 = 0.192 truncates to 0, so the
        // cost is 1.
        val amount = (baseCost * factor).toInt()
        Pair(type, if (amount < 1) 1 else amount)
    }

    // The same interaction source is used by the closing clickable below and is also passed to
    // selectedItemDetails.
    val interactionSource = remember { MutableInteractionSource() }

    // Full-screen overlay; a tap outside the card closes it (MenuAction 20), without an indication
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable(interactionSource = interactionSource, indication = null, onClick = { MenuAction.ACTION_20() })
    ) {
        // Box stacks later children on top, so the panel is drawn above the scrim.
        OverlayScrim()
        OverlayPanel {
            selectedItemDetails(interactionSource, item, stats, cost)
        }
    }
}

@Composable
fun ColumnScope.showItemStats(
    item: InventoryItem,
    itemStats: Tool?,
    requireConstructor: Boolean,
    useItemTypeColors: Boolean
) {
    val weight = itemWeight(item)
    // Battle power adds a tenth of the HP bonus to the attack level; for example, attack 3 with HP
    // bonus 20 gives 5.0.
    val battlePower = if (itemStats != null) itemStats.attackLevel + itemStats.hpBonus * 0.1f else 0.0f
    val hpBonus = if (itemStats != null) itemStats.hpBonus else 0.0f

    // When there is no weight and neither value is positive, the whole dark panel is omitted
    // rather than drawn empty.
    if (weight == null && !(battlePower > 0.0f) && !(hpBonus > 0.0f)) return

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Black.copy(alpha = 0.5f), Style.panelShape)
            .padding(start = Spacing.medium, top = Spacing.medium, bottom = Spacing.medium),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        if (weight != null) {
            Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                Image(
                    IconBitmaps.bitmapFor(SpriteKind.IC_CAPACITY),
                    null,
                    Modifier.size(14.dp).align(Alignment.CenterStart)
                )
                // The weight text turns light red only when a constructor is required and
                // item-type colouring is off.
                val highlight = requireConstructor && !useItemTypeColors
                Text(
                    text = "Weight: $weight",
                    modifier = Modifier.padding(start = 20.dp).fillMaxWidth().wrapContentHeight(),
                    color = if (highlight) Color(0xFFFF9999) else Color.LightGray
                )
            }
        }

        if (battlePower > 0.0f) {
            Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                Image(
                    IconBitmaps.bitmapFor(SpriteKind.IC_ATTACK),
                    null,
                    Modifier.size(14.dp).align(Alignment.CenterStart)
                )
                // Multiplying by ten, truncating and dividing back keeps one decimal, so 5.37 is
                // shown as 5.3.
                Text(
                    text = "Battle power: " + (battlePower * 10.0f).toInt() / 10.0f,
                    modifier = Modifier.padding(start = 20.dp).fillMaxWidth().wrapContentHeight()
                )
            }
        }

        if (hpBonus > 0.0f) {
            Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                Image(
                    IconBitmaps.bitmapFor(SpriteKind.IC_HP),
                    null,
                    Modifier.size(14.dp).align(Alignment.CenterStart)
                )
                Text(
                    text = "HP Bonus: " + (hpBonus * 10.0f).toInt() / 10.0f,
                    modifier = Modifier.padding(start = 20.dp).fillMaxWidth().wrapContentHeight()
                )
            }
        }
    }
}

@Composable
fun ColumnScope.showItemRow(item: InventoryItem) {
    // The row is at least ItemRowHeight tall, and its icon is a grey square of that size at the
    // start.
    Box(modifier = Modifier.fillMaxWidth().heightIn(min = ItemRowHeight)) {
        val iconModifier = Modifier
            .size(ItemRowHeight)
            .align(Alignment.CenterStart)
            .background(Color.Gray, RectangleShape)

        // Item ids 201 to 206 count as currencies here. The currency value is only used to decide
        // the icon's padding, and any item without an icon in iconsById falls back to BOX_WHITE.
        val currency = when (item.itemId) {
            201 -> CurrencyType.IRON
            202 -> CurrencyType.CARBON
            203 -> CurrencyType.HYDROGEN
            204 -> CurrencyType.PLATINUM
            205 -> CurrencyType.PROMETHIUM
            206 -> CurrencyType.CREDITS
            else -> null
        }

        // Currency icons are inset so they fit the smaller icon size
        Image(
            IconBitmaps.bitmapFor(iconsById[item.itemId] ?: SpriteKind.BOX_WHITE),
            null,
            iconModifier.padding(if (currency != null) (ItemRowHeight - ItemIconSize) / 2.0f else 0.dp)
        )

        // The name starts after the icon plus two ItemSpacing gaps and is vertically centred with
        // the icon.
        Text(
            text = getDisplayName(item),
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = ItemSpacing * 2.0f + ItemRowHeight)
                .align(Alignment.CenterStart)
                .labelStyle(),
            style = itemNameStyle()
        )
    }
}

@Composable
fun showKeyHint() {
    // Collecting the flow as state makes this view recompose whenever the item list changes, and
    // the remembered flags below are keyed on that list.
    val items by GameState.allItemsState.collectAsState()

    // hasKey is true when any held item has id 104, and hasChest when any has id 103.
    val hasKey = remember(items) { GameState.allItemsState.value.any { it.itemId == 104 } }
    val hasChest = remember(items) { GameState.allItemsState.value.any { it.itemId == 103 } }
    val canOpen = hasKey && hasChest

    // The panel content receives only the combined flag, which is true when both items are held.
    InfoPanel(Modifier) {
        keyStatusContent(canOpen)
    }

    // The button appears when item 103 is held but key 104 is not, which is the case where
    // canOpen is false.
    if (hasChest && !hasKey) {
        ActionButton("Get more keys", Modifier.fillMaxWidth(), onClick = {})
    }
}
