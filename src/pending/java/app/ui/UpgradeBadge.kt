package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.common.BoxColor
import app.game.InventoryItem
import app.shop.CurrencyType
import app.theme.AppFonts

/**
 * Full-width 40 dp clickable panel. It shows the upgrade level, or a player-level prompt when
 * showLevel is false. The currency icon is drawn only when a level is shown.
 */
@Composable
internal fun UpgradeBadge(
    item: InventoryItem,
    isMain: Boolean,
    upgrade: p7.e_2<*, *>,
    showLevel: Boolean,
    level: Int,
    tier: CurrencyType,
) {
    BoxWithAppShadow {
        val onClick =
            remember(item, isMain, upgrade) {
                androidx.compose.ui.platform.r1(item, isMain, upgrade)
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
            Row(
                modifier = androidx.compose.foundation.layout.c_2.i(Modifier).align(r0.a_2.o),
                horizontalArrangement = u.h_2.a,
                verticalAlignment = r0.a_2.t,
            ) {
                // A main item uses the shared style. Any other item uses the muted colour with a
                // 20 sp main-font style.
                Text(
                    text = if (showLevel) "Upgrade: $level " else "Upgrade: Player LVL!",
                    modifier =
                        com.google.android.gms.internal.play_billing.y2_2.C0(
                            androidx.compose.foundation.layout.c_2.i(Modifier).then(VerticalAlignElement()),
                        ),
                    color = if (isMain) x0.p_2.e else mutedTextColor,
                    style =
                        if (isMain) {
                            com.google.android.gms.internal.play_billing.y2_2.D0()
                        } else {
                            // Remembered without keys, so this style is built once for this call
                            // site. The muted colour passed to Text overrides the colour set here.
                            remember { TextStyle(color = x0.p_2.e, fontSize = 20.sp, fontFamily = AppFonts.main) }
                        },
                )
                if (showLevel) {
                    // The icon is 15 units in size on the x0.p_2.b background and sits after the
                    // label in the row.
                    val iconModifier =
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.i(
                                Modifier.background(x0.p_2.b, RectangleShape),
                                iconPadding,
                            ),
                            15,
                        ).then(VerticalAlignElement())
                    // Currencies without a mapped colour fall back to the white box
                    val tierColor = currencyBoxColors[tier] ?: BoxColor.BOX_WHITE
                    androidx.compose.foundation.a_2.c(
                        boxIconPainter(tierColor),
                        iconModifier,
                        null,
                    )
                }
            }
        }
    }
}
