/*
 * Shows a tappable compass in the top-left corner. A remembered angle state is kept current by a
 * coroutine launched once, and each change recomposes the arrow image rotated over the static
 * compass face. A tap runs the shared HUD action.
 */
package app.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp
import app.sprite.SpriteKind
import app.ui.HudActions
import app.ui.AngleTrackingCoroutine
import app.theme.IconPainters

/**
 * HUD compass (the map button), top left under the level badge: the arrow points from the player
 * to the base centre, the angle AngleTrackingCoroutine keeps (screen y grows down: -angle). A tap
 * opens the radio beacon (HudActions 23: its distance to the base and fast travel there).
 */
@Composable
fun BoxScope.drawMapButton() {
    val angle = remember { mutableStateOf(0f) }
    // Keyed on Unit, so the coroutine starts on first composition and is cancelled only when the
    // button leaves composition, never on recomposition.
    LaunchedEffect(Unit) { AngleTrackingCoroutine(angle).invoke(this) }
    // The top inset adds up to 79 dp, and the 54 dp box sets the size of both images.
    Box(Modifier.align(Alignment.TopStart).padding(start = 15.dp, top = 15.dp + 56.dp + 8.dp).size(54.dp).clickable(onClick = HudActions.ACTION_23)) {
        Image(IconPainters.painter(SpriteKind.IC_COMPASS), null, Modifier.matchParentSize())
        // The arrow is inset 8 dp inside the face, so it turns within the compass ring.
        Image(IconPainters.painter(SpriteKind.IC_COMPASS_ARROW), null, Modifier.matchParentSize().padding(8.dp).rotate(-angle.value))
    }
}
