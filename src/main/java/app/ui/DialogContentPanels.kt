/*
 * Builds the Lost Cargo minigame as a column lambda with a title, a pulsing progress bar and a row
 * of three boxes. Three remembered states tie the parts together. highlighted holds the lit box
 * and starts at -1, which matches no box; StatusPoller drives it from an effect started once.
 * progress is the count that ClickCounterAction writes. scale is set by PulseAnimation, which
 * restarts each time progress changes, and animateFloatAsState smooths it. The bar reads progress
 * at draw time, so it redraws whenever the count changes.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Size
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.game.GameState
import app.theme.Palette
import app.theme.Style
import app.sprite.SpriteKind
import app.ui.components.AppText
import app.ui.components.AppButtons

/**
 * Content lambdas for dialogs, debug buttons and animated overlays.
 */
/**
 * The Lost Cargo dialog of DialogContent (its HUD panels stay pending as
 * DialogContentOverlayPanels): three boxes light up in turn (StatusPoller); five clicks on the lit box
 * (ClickCounterAction) open the cargo, each step pulsing the progress bar (PulseAnimation).
 */
object DialogContentPanels {    val LostCargoDialogInstance: @Composable ColumnScope.() -> Unit =
        {
            Text(
                "Lost Cargo",
                AppText.labelStyle(Modifier.wrapContentHeight().fillMaxWidth().background(Color.Black, Style.panelShape).padding(4.dp)),
                textAlign = TextAlign.Center,
            )
            val highlighted = remember { mutableStateOf(-1) }
            LaunchedEffect(Unit) { StatusPoller(highlighted).run(this) }
            val progress = remember { mutableStateOf(0) }
            val scale = remember { mutableStateOf(1.0f) }
            val animatedScale = animateFloatAsState(scale.value)
            LaunchedEffect(progress.value) { PulseAnimation(progress, scale).run(this) }
            Text(
                "Opening progress:",
                AppText.labelStyle(Modifier.wrapContentHeight().fillMaxWidth().padding(4.dp)),
                textAlign = TextAlign.Center,
            )
            Spacer(
                Modifier.align(Alignment.CenterHorizontally).width(120.dp).height(40.dp)
                    .graphicsLayer {
                        // Scaling in the graphics layer changes only drawing, not measured size,
                        // so the pulse never shifts the text or the row around it.
                        scaleX = animatedScale.value
                        // Both axes take the same animated value, so the bar pulses without
                        // distortion. The layer comes before the background, the 4 dp inset (twice
                        // frameBorderWidth) and the drawn fill, so all three scale together. The
                        // fill is drawn only inside the inset, a 112 by 32 dp area at rest.
                        scaleY = animatedScale.value
                    }
                    .background(Color.Black, Style.panelShape)
                    .padding(frameBorderWidth * 2.0f)
                    .drawBehind { drawCargoProgress(progress) },
            )
            Row(Modifier.padding(top = 8.dp).fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Click coroutines use this composition-bound scope, so they are cancelled once
                // the dialog leaves composition.
                val scope = rememberCoroutineScope()
                // Three cargo boxes; the highlighted one animates its colors and fades out.
                for (index in 0 until 3) {
                    // The key ties each box's animation state to its index, so every box keeps its
                    // own color and alpha animations across recompositions.
                    key(index) {
                        // Non-highlighted boxes are passed the inactive color directly, not this
                        // animated value. A box that loses the highlight therefore snaps back at
                        // once and only fades in colors when it gains it.
                        val fillColor = animateColorAsState(
                            if (index == highlighted.value) GameUiUtils.accentColor else Palette.inactive,
                            tween(1000),
                        )
                        // The border turns white only for the lit box. With highlighted at its
                        // starting -1, every box starts in the inactive colour.
                        val borderColor = animateColorAsState(
                            if (index == highlighted.value) Color.White else Palette.inactive,
                            tween(1000),
                        )
                        // The fade takes 300 ms against 1000 ms for the colors, so a highlighted
                        // box is nearly invisible long before its colors settle.
                        val alpha = animateFloatAsState(if (index == highlighted.value) 0.0f else 1.0f, tween(300))
                        // Each box is 55 dp. Its trailing lambda builds a new ClickCounterAction
                        // from this box's index, the shared highlighted and progress states and
                        // the composition-bound scope, then runs it.
                        GameUiUtils.ColoredSurface(
                            Modifier.size(55.dp),
                            if (index == highlighted.value) fillColor.value else Palette.inactive,
                            if (index == highlighted.value) borderColor.value else Palette.inactive,
                            if (index == highlighted.value) alpha.value else 1.0f,
                        ) { ClickCounterAction(index, highlighted, progress, scope)() }
                    }
                }
            }
        }
}

/** The progress bar's inset: the dialog frame's border width (frameBorder, 2 dp). */
private val frameBorderWidth = 2.dp

/** The opening progress bar: filled in the highlight colour by clicks out of the five that open the cargo (the drawing is lost: a plain bar is chosen). */
private fun DrawScope.drawCargoProgress(progress: MutableState<Int>) {
    // The width is the share of five: progress 2 fills 2/5, or 40%, of the width. A value of 0 or
    // less draws nothing visible, and values above 5 clamp to the full width. The height always
    // spans the whole drawing area.
    drawRect(GameUiUtils.accentColor, size = Size(size.width * (progress.value.coerceIn(0, 5) / 5f), size.height))
}
