/*
 * Building blocks of the reward panel. They are a hint line bound to a text State, a full-width
 * overlay box that takes the caller's modifier, and an OK button that clears
 * DialogState.pendingRewards. The OK button reads the same alpha State the panel uses to fade the
 * overlay, which ties its clickability to that fade.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.game.InventoryItem
import app.theme.Palette
import app.theme.Style
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle

// The pieces of the chest's reward panel (RewardPanel).

/** One reward's line: the text the panel reveals for it. */
@Composable
fun TabHint(item: InventoryItem, text: State<String>) {
    // Reading text.value here recomposes just this line when the text changes.
    Text(text.value, Modifier.fillMaxWidth().wrapContentHeight().labelStyle(), style = itemNameStyle())
}

/** The panel's closing part, faded in by the panel (its alpha). */
@Composable
fun HintOverlay(modifier: Modifier, content: @Composable BoxScope.() -> Unit) {
    // The caller's modifier comes first, so the panel's alpha applies to the whole box and its
    // content.
    Box(modifier.fillMaxWidth().wrapContentHeight(), content = content)
}

/** OK: closes the reward panel once it is shown (taps are ignored while it is still invisible). */
@Composable
fun BoxScope.HintOverlayContent(alpha: State<Float>) {
    // alpha.value is read inside the click lambda, at tap time, so the check needs no
    // recomposition. Any alpha above 0, even 0.01, lets the tap close the panel.
    Box(
        Modifier.fillMaxWidth().height(40.dp).background(Palette.buttonBackground, Style.panelShape)
            .clickable { if (alpha.value > 0f) DialogState.pendingRewards.value = null },
    ) {
        Text("OK", Modifier.wrapContentSize().align(Alignment.Center).labelStyle(), style = itemNameStyle())
    }
}
