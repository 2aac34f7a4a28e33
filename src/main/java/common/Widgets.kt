/*
 * Small UI helpers: a rounding shortcut, and a price row that turns each part's currency into an
 * icon id and looks up its picture.
 */
package common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.game.ItemInfo
import app.shop.BaseAmount
import app.shop.CurrencyType
import app.shop.InvAmount
import app.shop.Price
import app.shop.PriceItem
import app.sprite.SpriteKind
import app.ui.IconBitmaps
import app.ui.components.itemNameStyle
import kotlin.math.roundToInt

object Widgets {
    /**
     * roundToInt rounds ties towards positive infinity, so 4.5 gives 5 and -4.5 gives -4; NaN
     * throws.
     */
    fun round(value: Float): Int = value.roundToInt()

    /** A price as one row of "amount [icon]" pairs, the icon being the currency's or the item's. */
    @Composable
    fun price(modifier: Modifier, price: Price) {
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            for (entry in price.items) {
                val unit = (entry as PriceItem).currency
                // A currency part uses its CurrencyType code as the key into iconsById, and an
                // item part uses its item id. When no icon is found, BOX_WHITE is drawn.
                val id = when (unit) {
                    is BaseAmount -> CurrencyType.toCode(unit.value)
                    is InvAmount -> unit.value
                    else -> 0
                }
                Text(" " + entry.quantity + " ", style = itemNameStyle())
                Image(IconBitmaps.bitmapFor(ItemInfo.iconsById[id] ?: SpriteKind.BOX_WHITE), null, Modifier.size(20.dp))
            }
        }
    }
}
