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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.game.GameState
import app.menu.MenuPanels
import app.theme.Palette
import app.widgets.Cards
import app.sprite.SpriteKind
import app.ui.components.AppText
import app.ui.components.AppButtons

/**
 * Content lambdas for dialogs, debug buttons and animated overlays.
 */
/**
 * The HUD panels and the Lost Cargo dialog of DialogContent's first commit that are not the menu's
 * own dialogs (their panels are other issues' screens); set aside here under DialogContentPanels.
 */
object DialogContentPanels {    val LostCargoDialogInstance: @Composable ColumnScope.() -> Unit =
        {
            Text(
                "Lost Cargo",
                AppText.labelStyle(Modifier.wrapContentHeight().fillMaxWidth().background(Color.Black, dialogShape).padding(4.dp)),
                textAlign = TextAlign.Center,
            )
            val highlighted = remember { mutableStateOf(-1) }
            LaunchedEffect(Unit) { cycleCargoHighlight(highlighted) }
            val progress = remember { mutableStateOf(0) }
            val scale = remember { mutableStateOf(1.0f) }
            val animatedScale = animateFloatAsState(scale.value)
            LaunchedEffect(progress.value) { pulseCargoScale(progress, scale) }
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
                        scaleY = animatedScale.value
                    }
                    .background(Color.Black, dialogShape)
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
                            if (index == highlighted.value) cargoHighlightColor else Palette.inactive,
                            tween(1000),
                        )
                        val borderColor = animateColorAsState(
                            if (index == highlighted.value) Color.White else Palette.inactive,
                            tween(1000),
                        )
                        // The fade takes 300 ms against 1000 ms for the colors, so a highlighted
                        // box is nearly invisible long before its colors settle.
                        val alpha = animateFloatAsState(if (index == highlighted.value) 0.0f else 1.0f, tween(300))
                        CargoBox(
                            Modifier.size(55.dp),
                            if (index == highlighted.value) fillColor.value else Palette.inactive,
                            if (index == highlighted.value) borderColor.value else Palette.inactive,
                            if (index == highlighted.value) alpha.value else 1.0f,
                        ) { onCargoClick(index, highlighted, progress, scope) }
                    }
                }
            }
        }

    val OkVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = { OkPanel() }

    val HpBonusVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            OverlayPanel()
            LaunchedEffect(Unit) { refreshOverlay() }
        }

    val AnimatedVisibilityContentG: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            MenuPanels.compactPanel()
        }

    val AnimatedVisibilityContentH: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            OverlayHeader()
            AnimatedVisibility(
                DialogState.activePopup.value != null,
                enter = slideInVertically(initialOffsetY = OverlayEffects.slideOffset),
                exit = fadeOut(),
                content = OverlayContents.popupContent,
            )
        }

    val AnimatedVisibilityContentI: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            PanelI()
        }

    val AnimatedVisibilityContentK: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            Cards.card(content = OverlayContents.cardContent)
        }

    val DialogLayoutContent: @Composable ColumnScope.() -> Unit =
        {
            DisposableEffect(Unit, effect = OverlayEffects.dialogLayoutEffect)
            Text(DialogState.currentTitle.value ?: "", Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp))
        }

    val AnimatedVisibilityContentM: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            MenuPanels.framedPanel(
                onClose = DialogActions.closePanel,
                title = null,
                scrollable = false,
                width = 304,
                content = OverlayContents.panelContent,
            )
        }

    val AnimatedVisibilityContentN: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            PanelN()
        }
}
