/*
 * Renders the chest's open button as a 40 dp box holding an "Open: 1 " label and the loot key
 * icon, and wires its click to an OpenChestAction. canOpen drives the label's colour and style as
 * well as the action's behaviour, so one flag keeps look and effect in step. Callers invoke the
 * instance like a composable, and invoke just calls render.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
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
import app.ui.components.labelStyle
import app.ui.components.itemNameStyle
import androidx.compose.ui.unit.sp
import app.sprite.SpriteKind
import app.theme.AppFonts
import app.theme.Palette
import app.theme.Style
import app.theme.TextColors

/**
 * Content of the "Open" button: label and loot key icon in a centered row;
 * the label is muted when not active.
 */
class OpenChestButton(private val canOpen: Boolean) {
    @Composable
    fun render(scope: BoxScope) {
        scope.apply {
            // clip precedes background and clickable, so the fill and the press ripple both follow
            // panelShape. remember(canOpen) keeps one action until the flag flips.
            Box(
                modifier = Modifier.fillMaxWidth().height(40.dp)
                    .clip(Style.panelShape)
                    .background(Palette.buttonBackground, RectangleShape)
                    .clickable(
                        onClick = remember(canOpen) { OpenChestAction(canOpen) }
                    )
            ) {
                // Label and icon are wrapped in one row, so they are centered together as a unit.
                Row(modifier = Modifier.wrapContentSize().align(Alignment.Center)) {
                    // In Material3 Text an explicit color argument takes precedence over the
                    // style's colour. The inactive label therefore shows Muted even though its
                    // remembered style names white.
                    Text(
                        text = "Open: 1 ",
                        modifier = Modifier.wrapContentSize()
                            .align(Alignment.CenterVertically)
                            .labelStyle(),
                        color = if (canOpen) Color.White else TextColors.Muted,
                        style = if (canOpen) {
                            itemNameStyle()
                        } else {
                            // This remember lives inside the inactive branch. Switching to active
                            // drops the stored style, and switching back builds it again.
                            remember {
                                TextStyle(color = Color.White, fontSize = 20.sp, fontFamily = AppFonts.Body)
                            }
                        }
                    )

                    // The background is set before size, so the dark-gray backdrop fills exactly
                    // the 26.dp icon box.
                    Image(
                        IconBitmaps.bitmapFor(SpriteKind.LOOT_KEY),
                        null,
                        modifier = Modifier.background(Color.DarkGray, RectangleShape)
                            .size(26.dp)
                            .align(Alignment.CenterVertically)
                    )
                }
            }
        }
    }

    /**
     * Delegates to render, so callers can use the instance itself as the box's content.
     */
    @Composable
    operator fun invoke(scope: BoxScope) {
        render(scope)
    }
}
