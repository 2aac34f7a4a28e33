/*
 * Shows a price as plain text lines, turning each part's currency into a readable name.
 */
package app.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.game.InventoryItem
import app.game.ItemInfo
import app.shop.BaseAmount
import app.shop.InvAmount
import app.shop.Price
import app.shop.PriceItem
import app.ui.components.itemNameStyle

/**
 * The build card's price: one line per part of the price, "<currency> x<quantity>" (an inventory
 * item by its name). The card's own layout is lost; this plain list is chosen.
 */
@Composable
fun ObjectInfo(modifier: Modifier, price: Price) {
    Column(modifier) {
        for (part in price.items) {
            // Each part is cast to PriceItem, so any other element in price.items throws
            // ClassCastException.
            val item = part as PriceItem
            val name = when (val c = item.currency) {
                is BaseAmount -> c.value.name
                is InvAmount -> ItemInfo.getDisplayName(InventoryItem(c.value, 0L, 0, 1))
                else -> c.toString()
            }
            // 20 sp scaled by 0.6 gives 12 sp. A part of 5 iron reads as the enum name of its
            // currency followed by x5, for example IRON x5.
            Text("$name x${item.quantity}", fontSize = 20.sp * 0.6f, style = itemNameStyle())
        }
    }
}
