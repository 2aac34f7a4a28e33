/*
 * Composable grid cell for one inventory entry, looked up by index in items. It draws a square,
 * padded and clickable tile whose two background colors depend on isActive. The tile holds a
 * centered icon, an optional level badge at the top end and a quantity badge at the bottom end. A
 * click calls onClick with the entry.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.game.ItemInfo
import app.shop.CurrencyType
import app.sprite.SpriteKind
import app.theme.Palette

internal class ItemRowContent(
    private val items: List<InventoryUiListItem>,
    private val onClick: (InventoryUiListItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // An index outside items throws IndexOutOfBoundsException.
        val state = items[index]
        val frame = Constants.frameWidth
        val bg = if (state.isActive) Palette.darkText else Palette.panelBackground
        // The padding comes before the background, so the start, top and end gaps stay unpainted.
        // The Box below pads only its bottom, so this color shows as a frame-wide strip under the
        // inner background.
        val outer = Modifier.fillMaxWidth(1.0f).aspectRatio(1f)
            .padding(start = frame, top = frame, end = frame)
            .background(bg, RectangleShape)
        // Keying remember on onClick and state reuses one lambda across recompositions until
        // either changes.
        val click = remember(onClick, state) { { onClick(state) } }
        Box(
            outer.clickable(onClick = click)
                .padding(bottom = frame)
                .background(if (state.isActive) Palette.selectedInner else panelUnselectedColor, RectangleShape)
        ) {
            // Empty spacer pinned to the bottom center that reserves barHeight and draws nothing
            // itself.
            Spacer(
                Modifier.fillMaxWidth(1.0f).height(GridDimens.barHeight)
                    .align(Alignment.Companion.BottomCenter)
            )

            val item = state.item
            // Item ids 201..206 stand for currencies, which use a larger icon
            val currency = when (item.itemId) {
                201 -> CurrencyType.IRON
                202 -> CurrencyType.CARBON
                203 -> CurrencyType.HYDROGEN
                204 -> CurrencyType.PLATINUM
                205 -> CurrencyType.PROMETHIUM
                206 -> CurrencyType.CREDITS
                else -> null
            }
            // For example, itemId 204 maps to PLATINUM and gets IconSizes.currency, while 150 maps
            // to null and gets IconSizes.item.
            val iconModifier = Modifier.size(
                if (currency != null) IconSizes.currency else IconSizes.item
            ).align(Alignment.Companion.Center)
            // Ids with no entry in iconsById fall back to BOX_WHITE.
            val icon = ItemInfo.iconsById[item.itemId]
            Image(imagePainter(icon ?: SpriteKind.BOX_WHITE), null, iconModifier)

            if (ItemInfo.hasLevel(item)) {
                val levelModifier = Modifier.wrapContentSize().background(Palette.levelBadge, RectangleShape).padding(
                    horizontal = 2.dp,
                    vertical = 0.dp
                ).align(Alignment.Companion.TopEnd)
                // Shown only when ItemInfo.hasLevel is true; level 3 reads "L3".
                Text("L" + item.level, levelModifier, Color.Unspecified, fontSize = 12.sp)
            }

            val count = item.quantity
            // A quantity of 0 or 1 shows no badge; 5 shows "x5".
            if (count > 1) {
                val countModifier = Modifier.wrapContentSize().background(Palette.countBadge, RectangleShape).padding(
                    horizontal = 2.dp,
                    vertical = 0.dp
                ).align(Alignment.Companion.BottomEnd)
                Text("x" + count, countModifier, Color.Unspecified, fontSize = 12.sp)
            }
        }
    }
}
