package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.game.InventoryItem
import app.theme.AppFonts

/**
 * Shows Unequip when the item is already equipped, otherwise Equip. Clicking calls onClickItem
 * with isReplace set to isMain.
 */
@Composable
private fun EquipButton(
    item: InventoryItem,
    isMain: Boolean,
    currentLevel: Int,
    isNextEnabled: Boolean,
    equippedItems: State<List<InventoryItem>>,
) {
    BoxWithAppShadow {
        // equippedItems is not a key because onClickItem reads the current list from GameState
        // itself.
        val onClick =
            remember(item, isMain, currentLevel) {
                { onClickItem(item, currentLevel, isReplace = isMain) }
            }
        Box(
            modifier =
                androidx.compose.foundation.a_2.h(
                    Modifier
                        .fillMaxWidth(1.0f)
                        .height(40.dp)
                        .clip(panelShape)
                        .background(panelColor, RectangleShape),
                    onClick,
                ),
        ) {
            // Locked only when the next step is enabled and the item is not main. A locked button
            // shows muted text but stays clickable.
            val isLocked = isNextEnabled && !isMain
            Text(
                text = if (equippedItems.value.contains(item)) "Unequip" else "Equip",
                color = if (isLocked) mutedTextColor else x0.p_2.e,
                modifier =
                    com.google.android.gms.internal.play_billing.y2_2.C0(
                        androidx.compose.foundation.layout.c_2.i(Modifier).align(r0.a_2.o),
                    ),
                style =
                    if (isLocked) {
                        // Text's explicit colour overrides the colour set in this style.
                        remember { TextStyle(color = x0.p_2.e, fontSize = 20.sp, fontFamily = AppFonts.main) }
                    } else {
                        com.google.android.gms.internal.play_billing.y2_2.D0()
                    },
            )
        }
    }
}
