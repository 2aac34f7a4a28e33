/*
 * Holds the trade rules behind the trade panel: the unit price, the most a trade can move, the
 * click that carries it out, and the quantity row and total the panel shows. tradeUnitPrice is the
 * only source of prices, so the total shown, the affordability check and the credits charged or
 * paid always agree. Credits are read from GameState.countsView, and purchases go through
 * GameState.canAfford and spend.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.SoundEffect
import app.game.FeatureFlags
import app.game.GameState
import app.game.InventoryItem
import app.shop.BaseAmount
import app.shop.CurrencyType
import app.shop.Price
import app.shop.PriceItem
import app.sound.SoundRegistry
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle

/** The loot key (item 104, LOOT_KEY) that opens the cargo chests (item 103). */
const val KEY_ITEM_ID = 104

/**
 * Credits per unit of a trade. The prices are lost; chosen: a key costs 10 (a chest gives 2-9 credits
 * and a bonus), any other item 5 per level step (level 0 = 5); selling pays half the buying price.
 */
fun tradeUnitPrice(item: InventoryItem?, isSell: Boolean): Int {
    // A null item is priced at 0, which makes every total 0.
    if (item == null) return 0
    // For example, a level-2 item costs 5 × 3 = 15, while a key costs 10 whatever its level.
    val base = if (item.itemId == KEY_ITEM_ID) 10 else 5 * (item.level + 1)
    // Integer halving rounds down: a 15-credit item sells for 7, and a level-0 item sells for 2.
    return if (isSell) base / 2 else base
}

/**
 * Buy or Sell with the chosen quantity: buying pays quantity x unit price in credits and adds the goods
 * (refused without the credits); selling takes the goods and pays quantity x unit price.
 */
class TradeClickAction(
    private val quantity: MutableState<Int>,
    private val item: InventoryItem?,
    private val isSell: Boolean,
) : () -> Unit {
    override fun invoke() {
        // The click sound plays even when the trade is then refused or there is no item.
        if (FeatureFlags.soundEnabled.value) {
            SoundRegistry.soundManager?.play(SoundEffect.CLICK, 1f)
        }
        if (item == null) return
        // The quantity is read at tap time, so it matches what the row shows.
        val count = quantity.value
        val total = count * tradeUnitPrice(item, isSell)
        if (isSell) {
            GameState.reduceItem(item, count)
            GameState.addCurrency(CurrencyType.CREDITS, total, true)
        } else {
            val price = Price(PriceItem(BaseAmount(CurrencyType.CREDITS), total))
            // A refused purchase changes nothing: no credits are spent and no goods are added.
            if (!GameState.canAfford(price)) return
            GameState.spend(price)
            // The goods arrive as a new InventoryItem with the traded id and level and the chosen
            // count.
            GameState.addItem(InventoryItem(item.itemId, -1L, item.level, count), true)
        }
    }
}

/** The most a trade can move: the whole stack when selling, what the credits pay for when buying (at least 1). */
fun tradeLimit(item: InventoryItem?, isSell: Boolean): Int {
    if (item == null) return 1
    // Even an empty stack allows a quantity of 1.
    if (isSell) return maxOf(item.quantity, 1)
    // The unit price is raised to at least 1, so a free item cannot cause a division by zero.
    val unit = maxOf(tradeUnitPrice(item, false), 1)
    // For example, 47 credits at 15 each allows 3. With 5 credits the limit is still 1, and the
    // purchase itself is then refused.
    return maxOf((GameState.countsView[CurrencyType.CREDITS] as Int? ?: 0) / unit, 1)
}

/** The quantity row of a trade: "-", the quantity, "+", then "Max" (selling) or "More" (buying). */
@Composable
fun tradeQuantitySelector(scope: ColumnScope, state: MutableState<Int>, isSell: Boolean, item: InventoryItem?) {
    // The limit is recomputed each time the row composes, from the current credits or stack size.
    val limit = tradeLimit(item, isSell)
    Row(
        Modifier.fillMaxWidth().wrapContentHeight(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box { DecrementBadge(state, 40f, 40f).invoke(this) }
        // The count reads the state, so it updates whenever one of the buttons changes it.
        Text("${state.value}", Modifier.labelStyle(), style = itemNameStyle())
        Box { PlusBadgeContent(state, limit, false, 40f, 40f).invoke(this) }
        Box { MoreButtonContent(state, limit, false, 80f, 40f, isSell).invoke(this) }
    }
}

/** The total of a trade under its quantity row. */
@Composable
fun tradeQuantitySection(scope: ColumnScope, state: MutableState<Int>, isSell: Boolean, item: InventoryItem?) {
    // For example, a quantity of 4 of a 15-credit item shows "Price: 60".
    Text("Price: ${state.value * tradeUnitPrice(item, isSell)}", Modifier.fillMaxWidth().labelStyle(), style = itemNameStyle())
}
