/*
 * Builds the game screen. A frame-clock loop bumps a counter state, and the world overlay is
 * handed that state to redraw from. A full-size box sends drag gestures to a new DragInputHandler
 * and stacks the overlay under the HUD.
 */
package app.sound

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import app.billing.compose.HudContent
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.DragInputHandler
import app.ui.MapOverlays

/** The game screen that CONTENT_DEFAULT puts in the root frame. */
object GameContent {
    @JvmField
    val content: @Composable () -> Unit = @Composable { GameScreen() }
}

/**
 * The whole screen: drags anywhere steer the ship (the joystick), the world canvas below, the HUD with its
 * dialogs on top in the app's default text style.
 */
@Composable
fun GameScreen() {
    // The world canvas redraws when this counter changes; it counts the frames of the screen's frame clock
    // (what fed it in the original is lost).
    val frames = remember { mutableStateOf(0) }
    LaunchedEffect(Unit) {
        // withFrameNanos suspends until the next frame, so the counter rises once per frame. The
        // Unit key starts the loop once, and the loop stops when the screen leaves composition.
        while (true) withFrameNanos { frames.value++ }
    }
    // The world canvas first, then the HUD over it.
    Box(Modifier.fillMaxSize().pointerInput(Unit) { DragInputHandler().collect(this) }) {
        with(MapOverlays) { DrawOverlay(frames = frames) }
        // The HUD with its dialogs, last so it lies over the rest, in the app's default text style.
        HudContent(1, this).render()
    }
}
