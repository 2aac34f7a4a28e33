/*
 * A full-width, 40dp-tall clickable row that calls onClick when tapped, with its label centred
 * and, when an icon is given, a 24dp sprite image pinned near its start edge.
 */
package app.ui

import app.theme.Palette
import app.theme.Style
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.sprite.SpriteKind
import app.ui.components.AppText

@Composable
fun BoxWithShadowContent(
    onClick: () -> Unit,
    label: String,
    icon: SpriteKind?
) {
    // The clip comes before the background and clickable, so both the fill and the touch feedback
    // follow Style.panelShape.
    Box(
        modifier = Modifier
            .fillMaxWidth(1f)
            .height(40.dp)
            .clip(Style.panelShape)
            .background(Palette.buttonBackground)
            .clickable { onClick() },
    ) {
        // The label is aligned to the centre of the Box whether or not an icon is shown.
        Text(
            text = label,
            modifier = AppText.labelStyle(Modifier.wrapContentSize().align(Alignment.Center)),
            style = AppText.itemNameStyle(),
        )
        if (icon != null) {
            // Padding comes before size, so the image sits 8dp in from the start edge and is 24dp
            // square; its null contentDescription gives accessibility services no text for it.
            Image(
                IconBitmaps.bitmapFor(icon),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp).size(24.dp).align(Alignment.CenterStart),
            )
        }
    }
}
