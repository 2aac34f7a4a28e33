/*
 * Builds the shared dialog chrome in Compose. AppDialog stacks a full-screen tap catcher, the dark
 * layer from OverlayScrim and the centred frame from OverlayPanel, and the caller's column content
 * ends up inside that frame. InfoPanel is a lighter block for use inside such a column. Both
 * columns space their children by Spacing.medium, so callers add no gaps of their own.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.theme.Palette
import app.theme.Spacing
import app.theme.Style
import app.ui.BoxWithAppShadow

/** A padded column on the panel background, for information blocks inside a dialog. */
@Composable
fun InfoPanel(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit = {}) {
    // The caller's modifier comes first, so its size or padding applies outside the fill,
    // background and inner padding. The half-alpha black darkens whatever panel colour lies
    // beneath instead of replacing it.
    Column(
        modifier.fillMaxWidth().background(Color.Black.copy(alpha = 0.5f), Style.panelShape).padding(Spacing.panel),
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        content = content
    )
}

/** The half-black scrim behind a dialog; the overlay that holds it takes the taps on it. */
@Composable
fun OverlayScrim() {
    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)))
}

/**
 * The dialog frame: a shadowed panel centred on the screen, at most Dimens.panelMaxWidth wide,
 * holding the dialog's column.
 */
@Composable
fun OverlayPanel(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit = {}) {
    // The 16 dp padding keeps the frame off the screen edges on narrow screens, where the frame
    // would otherwise fill the whole width.
    Box(Modifier.fillMaxSize().padding(16.dp), contentAlignment = Alignment.Center) {
        // widthIn before fillMaxWidth caps the fill. In a very wide box the frame takes
        // Dimens.panelMaxWidth; in a narrower one it takes the whole width minus the padding.
        // wrapContentHeight makes the frame only as tall as its column.
        BoxWithAppShadow(modifier.widthIn(max = Dimens.panelMaxWidth).fillMaxWidth().wrapContentHeight()) {
            Column(
                Modifier.fillMaxWidth().background(Palette.panelBackground, Style.panelShape).padding(Spacing.panel),
                verticalArrangement = Arrangement.spacedBy(Spacing.medium),
                content = content
            )
        }
    }
}

/** A full-screen dialog: scrim and frame; it swallows the taps outside its buttons. */
@Composable
fun AppDialog(content: @Composable ColumnScope.() -> Unit) {
    // A clickable with a remembered interaction source, no indication and an empty handler
    // consumes every tap that no button inside takes, without a ripple, so nothing behind the
    // dialog reacts.
    Box(Modifier.fillMaxSize().clickable(remember { MutableInteractionSource() }, indication = null, onClick = {})) {
        // Box children draw in order, so the scrim goes first and the panel is drawn over it.
        OverlayScrim()
        OverlayPanel(content = content)
    }
}
