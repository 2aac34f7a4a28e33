/*
 * Draws a full-width, 40 dp tall, clipped button inside an app shadow box and sends its clicks to
 * onClickItem. Its label follows whether equippedItems currently contains the item, while its
 * colour and text style depend on tooHeavy and isEquipped.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.game.InventoryItem
import app.theme.AppFonts
import app.theme.Palette
import app.theme.Style
import app.theme.TextColors
import app.ui.components.AppText

/**
 * Shows Unequip when the item is already equipped, otherwise Equip. Clicking calls onClickItem
 * with isEquipped passed through too.
 */
@Composable
fun EquipButton(
    item: InventoryItem,
    isEquipped: Boolean,
    spareCapacity: Int,
    tooHeavy: Boolean,
    equippedItems: State<List<InventoryItem>>,
) {
    BoxWithAppShadow {
        // Remembered on item, isEquipped and spareCapacity, so the lambda is rebuilt only when one
        // of them changes; tooHeavy is not a key because onClickItem checks the item's weight
        // against spareCapacity itself.
        val onClick =
            remember(item, isEquipped, spareCapacity) {
                { onClickItem(item, spareCapacity, isEquipped = isEquipped) }
            }
        Box(
            modifier =
                Modifier
                        .fillMaxWidth(1.0f)
                        .height(40.dp)
                        .clip(Style.panelShape)
                        .background(Palette.buttonBackground, RectangleShape)
                        .clickable(onClick = onClick),
        ) {
            // Locked only when the item is too heavy and the item is not equipped. A locked button
            // shows muted text but stays clickable.
            val isLocked = tooHeavy && !isEquipped
            // The label reads equippedItems.value rather than isEquipped, so it follows the live
            // list and recomposes whenever that State changes.
            Text(
                text = if (equippedItems.value.contains(item)) "Unequip" else "Equip",
                color = if (isLocked) TextColors.Muted else Color.Companion.White,
                modifier =
                    AppText.labelStyle(
                        Modifier.wrapContentSize().align(Alignment.Companion.Center),
                    ),
                style =
                    if (isLocked) {
                        // Remembered once with no keys, since its size, font and colour never
                        // change; the explicit muted color argument takes precedence over this
                        // style's white.
                        remember { TextStyle(color = Color.Companion.White, fontSize = 20.sp, fontFamily = AppFonts.main) }
                    } else {
                        AppText.itemNameStyle()
                    },
            )
        }
    }
}
