package app.hud

import app.theme.ClickActions
import app.theme.Dimens
import app.theme.FrameSizes
import app.theme.Modifiers
import app.theme.Palette
import app.theme.Spacing
import app.dispatch.ActionWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.game.InventoryItem
import app.sprite.SpriteKind
import app.ui.IconBitmaps
import app.ui.KEY_ITEM_ID
import app.ui.TradePanelContent
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle
import app.ui.tradeQuantitySelector
import app.ui.tradeUnitPrice

/** Box contents sharing one class; [variant] 3 and above select the body (see [boxContent]). */
class ShadowContent(
    val variant: Int,
    val first: Any?,
    val second: Any?,
) {

    /**
     * Variant 3 and every other variant build
     * different boxes.
     */
    @Composable
    fun boxContent(scope: BoxScope) {
        when (variant) {
            3 -> {
                val background = Modifier.fillMaxWidth(1.0f).fillMaxHeight()
                    .background(Palette.boxBackground, Dimens.cornerShape)
                // The click wrapper is rebuilt only when onClick differs from the last composition.
                @Suppress("UNCHECKED_CAST")
                val onClick = first as () -> Any?
                val rememberedClick = remember(onClick) { ActionWrapper(onClick, 7) }
                val clickable = background.clickable { rememberedClick() }
                @Suppress("UNCHECKED_CAST")
                val content = second as @Composable BoxScope.() -> Unit
                Box(clickable) { content() }
            }
            else -> {
                val frameModifier = Modifier.heightIn(max = FrameSizes.frameSize).fillMaxWidth(1.0f).wrapContentHeight()
                val alignment = Alignment.Center
                // The click target is the framed, aligned modifier, with the MutableInteractionSource held in first
                // as its interaction source.
                val clickable = Modifiers.frameStyle(with(scope) { frameModifier.align(alignment) }).clickable(
                    interactionSource = first as MutableInteractionSource,
                    indication = null,
                    onClick = ClickActions.frameClick,
                )
                @Suppress("UNCHECKED_CAST")
                val state = second as MutableState<Int>
                Column(clickable, verticalArrangement = Arrangement.Top) {
                val padding = Spacing.framePadding
                val titleModifier = Modifier.padding(start = padding, top = padding, end = padding, bottom = 0.dp)
                    .wrapContentHeight().fillMaxWidth(1.0f).clip(Dimens.cornerShape)
                val titleColor = Color.Black
                val rectangle = RectangleShape
                // The header text comes first. The order of header, marketOffer, marketQuantity(state), divider and
                // marketBuy(state) is the on-screen order.
                Text(
                    "Market",
                    titleModifier.background(titleColor, rectangle).padding(4.dp).labelStyle(),
                    textAlign = TextAlign.Center,
                )
                marketOffer()
                marketQuantity(state)
                // divider line below the header
                Box(
                    Modifier.fillMaxWidth(1.0f).height(Dimens.dividerThickness)
                        .padding(horizontal = padding, vertical = 0.dp)
                        .background(Color.White.copy(alpha = 0.25f), rectangle),
                )
                marketBuy(state)
                }
            }
        }
    }

    @Composable
    operator fun invoke(scope: BoxScope) {
        boxContent(scope)
    }
}

// The market's sections (their bodies are lost). The market sells the loot keys
// that open the cargo chests, priced by tradeUnitPrice.
private val marketKey = InventoryItem(KEY_ITEM_ID, -1L, 0, 1)

/** marketOffer: the offer, a key and its unit price. */
@Composable
private fun ColumnScope.marketOffer() {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = Spacing.framePadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(IconBitmaps.bitmapFor(SpriteKind.LOOT_KEY), null, Modifier.size(32.dp))
        Text("Price: ${tradeUnitPrice(marketKey, false)}", Modifier.labelStyle(), style = itemNameStyle())
        Image(IconBitmaps.bitmapFor(SpriteKind.IC_CREDITS), null, Modifier.size(20.dp))
    }
}

/** marketQuantity(state): how many keys to buy. */
@Composable
private fun ColumnScope.marketQuantity(state: MutableState<Int>) {
    Box(Modifier.padding(horizontal = Spacing.framePadding)) {
        Column { tradeQuantitySelector(this, state, false, marketKey) }
    }
}

/** marketBuy(state): the Buy button. */
@Composable
private fun ColumnScope.marketBuy(state: MutableState<Int>) {
    Box(Modifier.fillMaxWidth().padding(Spacing.framePadding)) {
        TradePanelContent(state, marketKey, false).render(this)
    }
}
