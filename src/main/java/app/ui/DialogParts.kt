/*
 * Collects small shared pieces for dialogs and item cards: border and panel modifiers, item row
 * dimensions, the chest key row, and a tint for the boxes on the character card. The dimensions
 * are top-level values, so every screen that uses them stays in step.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.ui.graphics.ColorFilter
import app.theme.Palette
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.alpha
import app.sprite.SpriteKind
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Style

/** A picture's frame in a dialog: a 2 dp border of color in the panel shape (width chosen). */
fun Modifier.frameBorder(color: Color): Modifier = this.border(2.dp, color, Style.panelShape)

/** The item rows of the item card (ShopItemViews): as the inventory's 44 dp rows (InventoryScreen.RowHeight). */
val ItemRowHeight = 44.dp
/**
 * Icons are 24 dp inside the 44 dp rows, which leaves 10 dp above and below a centred icon.
 */
val ItemIconSize = 24.dp
/**
 * The gap between an item's icon and its text, as used in the key row below.
 */
val ItemSpacing = 8.dp

/**
 * The chest's key line in the item card (ShopItemViews.showKeyHint): the key icon, dimmed without a
 * key, and whether the chest can be opened. The wording is chosen. With a
 * key, a tap opens the chest screen (MenuAction 16, which nothing else calls).
 */
@Composable
fun ColumnScope.keyStatusContent(canOpen: Boolean) {
    // With enabled bound to canOpen, the row ignores taps when there is no key, so MenuAction 16
    // runs only when the chest can be opened.
    Row(Modifier.fillMaxWidth().clickable(enabled = canOpen) { MenuAction.ACTION_16() }, verticalAlignment = Alignment.CenterVertically) {
        // Drawn at half alpha when canOpen is false. A null content description leaves the text as
        // the row's only description for accessibility.
        Image(IconBitmaps.bitmapFor(SpriteKind.LOOT_KEY), null, Modifier.size(ItemIconSize).alpha(if (canOpen) 1f else 0.5f))
        Text(
            if (canOpen) "Key: tap to open the chest" else "A key is needed to open the chest",
            Modifier.padding(start = ItemSpacing).labelStyle(),
            style = itemNameStyle()
        )
    }
}

/** The inventory panel's frame: the panel colour in the panel shape. */
fun Modifier.panelFrame(): Modifier = this.background(Palette.panelBackground, Style.panelShape)

/** The two boxes at the character's feet in the inventory card: the HUD's box grey (chosen). */
val BoxTint: ColorFilter = ColorFilter.tint(Palette.boxBackground)
