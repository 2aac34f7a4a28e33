/*
 * Draws a full-width, 40 dp tall upgrade button whose click runs an UpgradeClickAction built from
 * the item, its main flag and the upgrade pair. A centred row holds a label and, when showLevel is
 * set, a currency box icon tinted by tier. isMain chooses between bright and muted text styling.
 */
package app.ui

import app.theme.boxIconPainter
import app.theme.currencyBoxColors
import app.theme.iconPadding
import app.theme.mutedTextColor
import app.theme.panelColor
import app.theme.panelShape
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.sprite.SpriteKind
import app.game.InventoryItem
import app.shop.CurrencyType
import app.theme.AppFonts
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle

@Composable
internal fun UpgradeBadge(
    item: InventoryItem,
    isMain: Boolean,
    upgrade: Pair<*, *>,
    showLevel: Boolean,
    level: Int,
    tier: CurrencyType,
) {
    BoxWithAppShadow {
        // Keyed on item, isMain and upgrade only, so a change to showLevel, level or tier redraws
        // the badge without rebuilding the action.
        val onClick =
            remember(item, isMain, upgrade) {
                UpgradeClickAction(item, isMain, upgrade)
            }
        Box(
            modifier =
                Modifier
                    .fillMaxWidth(1.0f)
                    .height(40.dp)
                    .clip(panelShape)
                    .background(panelColor, RectangleShape)
                    .clickable(onClick = onClick),
        ) {
            Row(
                modifier = Modifier.wrapContentSize().align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With showLevel and level 3 the text is "Upgrade: 3 " followed by the icon, and
                // its trailing space separates the number from the icon; without showLevel it asks
                // for player level and no icon follows.
                Text(
                    text = if (showLevel) "Upgrade: $level " else "Upgrade: Player LVL!",
                    modifier =
                        Modifier.wrapContentSize().align(Alignment.CenterVertically)
                            .labelStyle(),
                    color = if (isMain) Color.White else mutedTextColor,
                    style =
                        if (isMain) {
                            itemNameStyle()
                        } else {
                            // Remembered once without keys because it takes no inputs; the
                            // mutedTextColor passed as color takes precedence over this style's
                            // white.
                            remember { TextStyle(color = Color.White, fontSize = 20.sp, fontFamily = AppFonts.main) }
                        },
                )
                // Shares the flag with the label text, so the icon appears only when a level
                // number is shown.
                if (showLevel) {
                    // The icon is 15 units in size on the Color.Black background and sits after the
                    // label in the row.
                    val iconModifier =
                        Modifier.background(Color.Black, RectangleShape)
                            .padding(iconPadding)
                            .size(15.dp)
                            .align(Alignment.CenterVertically)
                    // Currencies without a mapped colour fall back to the white box
                    val tierColor = currencyBoxColors[tier] ?: SpriteKind.BOX_WHITE
                    // The null content description marks the icon as decorative for accessibility
                    // services, and the painter comes from the resolved tier colour.
                    Image(
                        boxIconPainter(tierColor),
                        null,
                        iconModifier,
                    )
                }
            }
        }
    }
}
