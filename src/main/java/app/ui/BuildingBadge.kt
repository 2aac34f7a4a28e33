/*
 * Draws the HUD layer for the building the player stands near: a fading name badge near the bottom
 * of the screen, plus full-screen panels for the market, the board offer and the objective. The
 * badge's visibility follows the live nearby kind. Its label and tap read a second state that the
 * sync coroutine fills, so the text stays readable while the badge fades. Each panel is composed
 * only while its DialogState flag is true, and a tap on its dimmed backdrop runs that panel's
 * ButtonAction.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.game.NearestBuilding
import app.hud.ShadowContent
import kotlinx.coroutines.CoroutineScope

/**
 * The HUD layer of the nearby building (drawHud's renderAvailability): its badge (BuildingNameBadge) while
 * the frame finds one (NearestBuilding.buttonIndex, set by BoardUpdater); NonZeroStateSync keeps the last
 * kind, so the badge fades out with its label. Its tap opens that building (BuildingAction); the market
 * and the bulletin board are drawn here, the other buildings in the dialog queue.
 */
@Composable
fun renderAvailability() {
    // The flow's value is read as an Int, where 0 means no building is near. Any change recomposes
    // this function and restarts the effect below.
    val nearbyKind = NearestBuilding.buttonIndex.collectAsState().value as Int
    // Starts at 0 and is written only by the sync coroutine, so it still holds the previous
    // building while nearbyKind drops to 0 and the badge fades.
    val kind = remember { mutableStateOf(0) }
    // Keyed on nearbyKind, so each new value cancels the running sync and starts a new one,
    // invoked as a suspending block on the effect's scope.
    LaunchedEffect(nearbyKind) {
        @Suppress("UNCHECKED_CAST")
        (NonZeroStateSync(nearbyKind, kind, null) as suspend CoroutineScope.() -> Unit)()
    }
    // A full-screen Box, so the badge's alignment is measured against the whole HUD rather than
    // against the badge itself.
    Box(Modifier.fillMaxSize()) {
        // The badge's place is lost: chosen, centred above the bottom edge.
        AnimatedVisibility(nearbyKind != 0, Modifier.align(Alignment.BottomCenter).padding(bottom = 120.dp), enter = fadeIn(), exit = fadeOut()) {
            // The badge is 160 dp wide. Its tap and its label both follow the kept kind, not
            // nearbyKind, so a fading badge still names and opens the last building.
            Box { BuildingNameBadge(160f, kind.value, kind).invoke(this) }
        }
    }
    // A tap beside a panel closes it (ButtonAction 1, 4, 9); the panels swallow their own taps.
    buildingPanel(DialogState.isMarketVisible.value, ButtonAction.ACTION_1) { source ->
        val quantity = remember { mutableStateOf(1) }
        // Because buildingPanel composes this only while the market is shown, the remembered
        // quantity is dropped on close and starts at 1 again on each opening.
        ShadowContent(4, source, quantity)(this)
    }
    // The board offer and the objective share BoardPanel and are told apart by its second
    // argument, 0 or 1.
    buildingPanel(DialogState.isBoardOfferVisible.value, ButtonAction.ACTION_4) { BoardPanel(it, 0).render(this) }
    buildingPanel(DialogState.isObjectiveVisible.value, ButtonAction.ACTION_9) { BoardPanel(it, 1).render(this) }
}

@Composable
private fun buildingPanel(shown: Boolean, close: () -> Unit, content: @Composable BoxScope.(MutableInteractionSource) -> Unit) {
    if (shown) {
        val source = remember { MutableInteractionSource() }
        // Order matters here: the scrim and the click cover the full screen, and the later padding
        // insets only the content by 16 dp. A null indication means the backdrop tap shows no
        // ripple.
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)).clickable(source, null, onClick = close).padding(16.dp)) {
            // The content receives the same interaction source as the backdrop click.
            content(source)
        }
    }
}
