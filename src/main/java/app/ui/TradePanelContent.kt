/*
 * Draws the two interactive parts of a trade dialog: the item panel with its summary and trade
 * controls, and the Buy/Sell button inside it. TradePanelContent stores one untyped source plus a
 * kind that says what that source is, and each public constructor fixes a matching pair. Composing
 * then picks the part from kind. tradeSection creates the quantity state, remembered for each item
 * and direction, and hands it to the quantity row, the total and the button, so all three see the
 * same count.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.game.GameState
import app.game.InventoryItem
import app.shop.CurrencyType
import app.sprite.SpriteKind
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.mutableStateOf
import app.game.ItemInfo
import app.theme.AppColors
import app.theme.AppDimens
import app.theme.AppShapes

/**
 * Kind 0 holds the quantity state and draws the buy/sell button. Kind 1 holds the interaction
 * source and draws the item panel.
 */
class TradePanelContent private constructor(
    private val kind: Int,
    private val item: InventoryItem?,
    private val isSell: Boolean,
    private val source: Any,
) : (BoxScope, Composer, Int) -> Unit {

    /**
     * Kind 0 keeps the quantity state so the button can work out the total and pass the same state
     * to TradeClickAction.
     */
    constructor(quantity: MutableState<Int>, item: InventoryItem?, isSell: Boolean) :
        this(0, item, isSell, quantity)

    /**
     * Kind 1 keeps the interaction source that ItemPanel's clickable uses.
     */
    constructor(interactionSource: MutableInteractionSource, item: InventoryItem?, isSell: Boolean) :
        this(1, item, isSell, interactionSource)

    /**
     * The same drawing as render, held as a composable lambda so that invoke can run it with the
     * composer and change flags it receives.
     */
    private val content: @Composable BoxScope.() -> Unit = { drawContent() }

    @Composable
    private fun BoxScope.BuyOrSellButton() {
        // Buying is shown dimmed when the total price is above the player's credits.
        val canAfford = if (!isSell) {
            // Reached only for kind 0, where the constructor stored a MutableState<Int> in source.
            @Suppress("UNCHECKED_CAST")
            val state = source as MutableState<Int>
            // tradeUnitPrice returns 0 for a null item, so the total is then 0 and the button is
            // not dimmed.
            val unitPrice = tradeUnitPrice(item, isSell)
            // The total is the quantity times the tradeUnitPrice result. For example, 3 × 20 = 60 against
            // 50 credits dims the button. A missing credits entry counts as 0.
            val total = state.value * unitPrice
            total <= (GameState.countsView[CurrencyType.CREDITS] ?: 0)
        } else {
            // Selling is never dimmed.
            true
        }
        // Both states are a full-width, 40 dp high button; they differ only in alpha.
        val size = Modifier.fillMaxWidth().height(40.dp)
        // Dimming only lowers the alpha and the click handler stays attached. TradeClickAction
        // itself refuses a purchase the player cannot pay for.
        val background = (if (canAfford) size else size.alpha(0.25f))
            .clip(AppShapes.rounded)
            .background(AppColors.button)
        // Remembered by item, source and direction, so the action is rebuilt only when one of
        // these changes. It reads the quantity through the state when tapped, not when built.
        @Suppress("UNCHECKED_CAST")
        val onClick = remember(item, source, isSell) { TradeClickAction(source as MutableState<Int>, item, isSell) }
        Box(modifier = background.clickable(onClick = onClick)) {
            Text(
                text = if (isSell) "Sell" else "Buy",
                modifier = Modifier.wrapContentSize().align(Alignment.Center).labelStyle(),
                style = itemNameStyle(),
            )
        }
    }

    /**
     * The runtime calls this as the box's content; it forwards the scope, composer and flags to
     * content unchanged.
     */
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (BoxScope, Composer, Int) -> Unit)(scope, composer, changed)
    }

    /** Draws this part into the box it is given. */
    @Composable
    fun render(scope: BoxScope) {
        with(scope) { drawContent() }
    }

    @Composable
    private fun BoxScope.drawContent() {
        // Each kind reaches only the branch whose cast matches the type stored in source.
        if (kind == 0) BuyOrSellButton() else ItemPanel()
    }

    @Composable
    private fun BoxScope.ItemPanel() {
        // The panel is capped at panelMaxWidth and centred in its box. Its clickable does nothing
        // and shows no ripple; it catches taps on the panel so they stop there.
        Column(
            modifier = Modifier.widthIn(max = AppDimens.panelMaxWidth).fillMaxWidth().wrapContentHeight()
                .align(Alignment.Center)
                .background(AppColors.itemPanel)
                .clickable(
                    interactionSource = source as MutableInteractionSource,
                    indication = null,
                    onClick = {},
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // With no item there is no summary. Selling then shows the refusal text, while buying
            // still builds a trade section whose price is 0 and whose button does nothing.
            if (item != null) {
                ItemSummary(item)
            }
            // Items with these ids can't be sold.
            if (isSell && (item == null || item.itemId == 112 || item.itemId in 105..107)) {
                Text(
                    text = "Can't be sold",
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().labelStyle(),
                    style = itemNameStyle(),
                )
            } else {
                // Anything sellable, and every purchase, reaches the quantity row, the total and
                // the button.
                tradeSection(isSell, item)
            }
        }
    }
}

/** The traded item's icon, name and level, as the level list shows them. */
@Composable
fun ItemSummary(item: InventoryItem) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // An id missing from iconsById falls back to BOX_WHITE, so an unknown item still shows an
        // icon.
        Image(IconBitmaps.bitmapFor(ItemInfo.iconsById[item.itemId] ?: SpriteKind.BOX_WHITE), null, Modifier.size(32.dp))
        // For example, a level-3 item reads as its display name followed by "L.3".
        Text("${ItemInfo.getDisplayName(item)} L.${item.level}", Modifier.labelStyle(), style = itemNameStyle())
    }
}

/** The trade part of the item panel: quantity row, total, then the Buy/Sell button (kind 0). */
@Composable
fun ColumnScope.tradeSection(isSell: Boolean, item: InventoryItem?) {
    // Keyed by item and direction, so choosing another item or switching between buy and sell
    // starts the quantity again at 1.
    val quantity = remember(item, isSell) { mutableStateOf(1) }
    // Kind 0 draws the quantity row and kind 1 the total. Both read the same state, so pressing +
    // updates the price line at once.
    TradeQuantityContent(this, quantity, isSell, item, 0, 0)()
    TradeQuantityContent(this, quantity, isSell, item, 0, 1)()
    // The button is kind 0 and shares the quantity, so both its dimming and the trade it makes use
    // the count shown above.
    Box(Modifier.fillMaxWidth()) { TradePanelContent(quantity, item, isSell).render(this) }
}
