package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.sp
import app.game.ItemInfo
import app.shop.CurrencyType
import app.util.ItemIcon

/**
 * Draws the row at `index` in `items`; an index outside the list throws. Clicking the row passes
 * that row's item to onClick.
 */
internal class ItemRowContent(
    private val items: List<InventoryUiListItem>,
    private val onClick: (InventoryUiListItem) -> Unit,
) {
    @Composable
    operator fun invoke(scope: w.q_2, index: Int) {
        val state = items[index]
        val frame = Constants.frameWidth
        val bg = if (state.isActive) MenuColors.darkText else MenuColors.fallbackColor
        // Start, top and end gaps sit outside the border colour. The bottom gap is added after the
        // click modifier, so `bg` shows through it as the bottom edge.
        val outer = androidx.compose.foundation.layout.a_2.c(androidx.compose.foundation.layout.c_2.b(Modifier, 1.0f))
            .padding(start = frame, top = frame, end = frame)
            .background(bg, RectangleShape)
        // Keyed on onClick and state, so the click lambda is rebuilt only when one of them
        // changes.
        val click = remember(onClick, state) { { onClick(state) } }
        Box(
            androidx.compose.foundation.a_2.h(outer, click)
                .padding(bottom = frame)
                .background(if (state.isActive) MenuColors.selectedInner else panelUnselectedColor, RectangleShape)
        ) {
            u.n_2.a(
                androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b(Modifier, 1.0f), GridDimens.barHeight)
                    .align(r0.a_2.r)
            )

            val item = state.item
            // Item ids 201..206 stand for currencies, which use a larger icon
            val currency = when (item.id) {
                201 -> CurrencyType.IRON
                202 -> CurrencyType.CARBON
                203 -> CurrencyType.HYDROGEN
                204 -> CurrencyType.PLATINUM
                205 -> CurrencyType.PROMETHIUM
                206 -> CurrencyType.CREDITS
                else -> null
            }
            // Currency ids get IconSizes.currency; every other id gets IconSizes.item.
            val iconModifier = androidx.compose.foundation.layout.c_2.e(
                Modifier,
                if (currency != null) IconSizes.currency else IconSizes.item
            ).align(r0.a_2.o)
            // Ids with no entry in iconById fall back to BOX_WHITE.
            val icon = ItemInfo.iconById[item.id]
            androidx.compose.foundation.a_2.c(IconPainters.painterFor(icon ?: ItemIcon.BOX_WHITE), iconModifier, null)

            if (ItemInfo.hasLevel(item)) {
                val levelModifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.c_2.i(Modifier).background(MenuColors.levelBadge, RectangleShape),
                    2,
                    0
                ).align(r0.a_2.m)
                // For example, level 3 shows as "L3".
                d0.d0_2.b("L" + item.level, levelModifier, Color.Unspecified, 12.sp)
            }

            val count = item.count
            // A count of 0 or 1 shows no badge; a count of 2 shows "x2".
            if (count > 1) {
                val countModifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.layout.c_2.i(Modifier).background(MenuColors.countBadge, RectangleShape),
                    2,
                    0
                ).align(r0.a_2.s)
                d0.d0_2.b("x" + count, countModifier, Color.Unspecified, 12.sp)
            }
        }
    }
}
