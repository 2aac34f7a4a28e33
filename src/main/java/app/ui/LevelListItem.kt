/*
 * Renders one inventory row as a tappable card showing an icon, the item name with its level, and
 * an upgrade status line. Taps go to a top-level handler that sets a pending upgrade target in
 * DialogState. The class holds the item list and the player level, and renderItem reads both for
 * each index. A single flag, computed by comparing the item's level with the player's level, sets
 * both the text dimming and whether a tap does anything.
 */
package app.ui

import app.theme.itemIconSize
import app.theme.baseSpacing
import app.theme.cardShadowShape
import app.theme.cardShadowColor
import app.theme.appShadow
import app.theme.AppShape
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.game.ItemInfo
import app.sprite.SpriteKind
import app.ui.components.itemNameStyle
import ui.UpgradeTarget

// Row render for the level list.
class LevelListItem(private val items: List<InventoryUiListItem>,
                private val playerLevel: Int) {

    /**
     * Row index must be a valid index into items, or the lookup throws. Clicks reach onLevelItemClick
     * for every row, and the upgrade flag goes with them.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun renderItem(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // The comparison is strict: an item at level 4 with playerLevel 5 is upgradable, but one
        // at level 5 with playerLevel 5 is not.
        val isUpgradable = item.item.level < playerLevel
        val info = item.item
        // The shadow and click area cover the whole box because they come before padding. The
        // bottom padding of twice AppShape.shadowOffset only shrinks the content inside. The click
        // lambda is remembered with isUpgradable and item as keys, so it is rebuilt when either
        // changes and never keeps an old flag.
        Box(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .wrapContentHeight()
                .appShadow(cardShadowColor, cardShadowShape)
                .clickable(onClick = remember(isUpgradable, item) { { onLevelItemClick(item, isUpgradable) } })
                .padding(bottom = AppShape.shadowOffset * 2)
        ) {
            // Item ids missing from iconsById fall back to the white box sprite.
            Image(
                IconBitmaps.bitmapFor(ItemInfo.iconsById[info.itemId] ?: SpriteKind.BOX_WHITE),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = baseSpacing, top = baseSpacing * 2.0f)
                    .size(itemIconSize)
                    .align(Alignment.CenterStart)
            )
            // The start inset is baseSpacing * 2 + itemIconSize. That is the icon's own start
            // padding, plus its width, plus one more gap. Since both children align CenterStart in
            // the same Box, this keeps the text to the right of the icon. An alpha of 0.35 dims
            // both text lines when the item can't be upgraded.
            Column(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(start = baseSpacing * 2.0f + itemIconSize)
                    .align(Alignment.CenterStart)
                    .alpha(if (isUpgradable) 1.0f else 0.35f),
                horizontalAlignment = Alignment.Start
            ) {
                // For example, a level 3 item renders as its display name followed by " L.3".
                Text(
                    "${ItemInfo.getDisplayName(info)} L.${info.level}",
                    modifier = Modifier.align(Alignment.Start).padding(top = baseSpacing),
                    style = itemNameStyle()
                )
                // This uses the same flag as the click handler, so the label always matches what a
                // tap will do.
                Text(
                    if (isUpgradable) "Can upgrade" else "High level!",
                    modifier = Modifier.align(Alignment.Start).padding(top = baseSpacing),
                    style = itemNameStyle()
                )
            }
        }
    }
}

/** A row tap opens the upgrade dialog for that item; items at or above the player's level open nothing. */
fun onLevelItemClick(item: InventoryUiListItem, isUpgradable: Boolean) {
    // A tap on a non-upgradable row leaves pendingTarget as it was; it does not clear it.
    if (isUpgradable) DialogState.pendingTarget.value = UpgradeTarget(item.item)
}
