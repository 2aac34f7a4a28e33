/*
 * Holds composable content lambdas, one per panel, for the AnimatedVisibility and Column slots of
 * the dialog HUD. Each is a val created once with the object, so callers get the same lambda
 * instance across recompositions. Most delegate straight to a panel. The popup, title and
 * framed-panel contents also set up effects, a nested visibility or fixed layout arguments.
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

// The HUD panels of DialogContent's first commit (set aside under DialogContentPanels), left here:
// the panels they call (OkPanel, refreshOverlay, MenuPanels, OverlayHeader, OverlayContents,
// OverlayEffects, PanelI, Cards, PanelN) are not in the first commit.
object DialogContentOverlayPanels {
    val OkVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = { OkPanel() }

    val HpBonusVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            OverlayPanel()
            LaunchedEffect(Unit) { refreshOverlay() }
        }

    val CompactPanelContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            MenuPanels.compactPanel()
        }

    val PopupOverlayContent: @Composable AnimatedVisibilityScope.() -> Unit =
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

    val CardContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            Cards.card(content = OverlayContents.cardContent)
        }

    val DialogLayoutContent: @Composable ColumnScope.() -> Unit =
        {
            DisposableEffect(Unit, effect = OverlayEffects.dialogLayoutEffect)
            Text(DialogState.currentTitle.value ?: "", Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp))
        }

    val FramedPanelContent: @Composable AnimatedVisibilityScope.() -> Unit =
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
