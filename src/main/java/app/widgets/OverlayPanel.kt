/*
 * Builds a dismissable overlay. Unlike AppDialog, its full-screen clickable runs the caller's
 * handler, so a tap on the scrim, or on content that does not consume it, triggers onClick. The
 * offsets shift the content box as a whole.
 */
package app.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.components.OverlayScrim

/** A full-screen overlay: the scrim, a tap anywhere runs onClick, content offset by the given amounts. */
@Composable
fun overlayPanel(onClick: () -> Unit, horizontalOffset: Dp, verticalOffset: Dp, content: @Composable BoxScope.() -> Unit) {
    // Passing null as the indication removes the ripple that would otherwise flash over the whole
    // screen.
    Box(Modifier.fillMaxSize().clickable(remember { MutableInteractionSource() }, null, onClick = onClick)) {
        OverlayScrim()
        Box(Modifier.fillMaxSize().offset(horizontalOffset, verticalOffset), content = content)
    }
}
