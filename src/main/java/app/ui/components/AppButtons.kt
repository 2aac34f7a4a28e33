/*
 * Provides the app's standard text button: a shadowed, full-width box whose clip, fill and click
 * area all cover the same 40 dp strip. An object forwards to it for callers that need a member
 * function.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Palette
import app.theme.Style
import app.ui.BoxWithAppShadow

/**
 * The app's standard text button (OK, Get, Sell...): a full-width 40 dp shadowed box with a centred
 * label. color 0 (unspecified) takes the theme's button colour.
 */
@Composable
fun ActionButton(text: String, modifier: Modifier = Modifier, color: Long = 0L, onClick: () -> Unit) {
    // Any non-zero value is read as an ARGB colour, so 0xFFFF0000 gives opaque red. Because 0
    // means the theme colour, fully transparent black cannot be chosen.
    val background = if (color == 0L) Palette.buttonBackground else Color(color)
    BoxWithAppShadow(modifier) {
        // The clip comes before the background and clickable, so both the fill and the touch
        // ripple follow the panel shape.
        Box(
            Modifier.fillMaxWidth().height(40.dp).clip(Style.panelShape).background(background).clickable(onClick = onClick)
        ) {
            Text(text, Modifier.wrapContentSize().align(Alignment.Center).labelStyle(), style = itemNameStyle())
        }
    }
}

object AppButtons {
    /**
     * Keeps the same defaults as the top-level function, so calls through the object behave
     * identically.
     */
    @Composable
    fun ActionButton(text: String, modifier: Modifier = Modifier, color: Long = 0L, onClick: () -> Unit) =
        app.ui.components.ActionButton(text, modifier, color, onClick)
}
