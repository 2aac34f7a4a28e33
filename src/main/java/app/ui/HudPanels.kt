package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.board.ObjectiveTracker
import app.board.Quest
import app.nav.Overlay
import app.ui.components.ActionButton
import app.ui.components.AppDialog
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// The HUD parts drawHud calls that the first commit does not hold. Their bodies join the screens
// that exist (menu, store, inventory, item details, dialog queue); where a part's content is lost
// it says so.

/** The level badge's load: ScaleStateSync copies the level and the progress in it. */
suspend fun loadLevelProgress(level: MutableState<Int>, progress: MutableState<Float>) {
    @Suppress("UNCHECKED_CAST")
    (ScaleStateSync(level, progress, null) as suspend CoroutineScope.() -> Unit).let { kotlinx.coroutines.coroutineScope { it() } }
}

/** The currency bar's load: ResourceCountSync copies the six counts. */
suspend fun loadResourceCounts(
    credits: MutableState<Int>, iron: MutableState<Int>, carbon: MutableState<Int>,
    hydrogen: MutableState<Int>, platinum: MutableState<Int>, promethium: MutableState<Int>
) {
    @Suppress("UNCHECKED_CAST")
    (ResourceCountSync(credits, iron, carbon, hydrogen, platinum, promethium, null) as suspend CoroutineScope.() -> Unit)
        .let { kotlinx.coroutines.coroutineScope { it() } }
}

/** Advances the HUD tick the bar and the badge reload on (every tenth tick): 10 ticks a second (chosen). */
@Composable
fun drawTicker(tick: MutableState<Int>) {
    LaunchedEffect(Unit) {
        while (true) {
            delay(100L)
            tick.value = tick.value + 1
        }
    }
}

/** The game menu (DialogContentLambda 0: Inventory, Store, Statistics, About) with its Cancel. */
@Composable
fun drawGameMenu() {
    AppDialog {
        DialogContentLambda.MENU_DIALOG(this)
        BoxWithAppShadow { DialogContentLambda.CANCEL_BUTTON(this) }
    }
}

/** The quest list: the hunt objectives with their counts; OK closes it. */
@Composable
fun drawQuestList() {
    val quests = ObjectiveTracker.huntObjectivesFlow.collectAsState().value as List<*>
    AppDialog {
        Text("Quests", Modifier.fillMaxWidth().labelStyle(), textAlign = TextAlign.Center, style = itemNameStyle())
        for (q in quests) {
            val quest = q as Quest
            Text("${quest.type.name}: ${quest.quantityDone}/${quest.quantityRequired}", Modifier.labelStyle(), style = itemNameStyle())
        }
        ActionButton("OK", onClick = { DialogState.questsOpen.value = false })
    }
}

/** The selected item's card (ShopItemViews). */
@Composable
fun drawItemDetails() = showSelectedItem()

/** The full-screen overlay: the inventory. */
@Composable
fun drawOverlayPanel() {
    if (DialogState.activeOverlay.value == Overlay.INVENTORY) InventoryScreen()
}

/** The pending yes/no question; the reset-game body joins here. */
@Composable
fun drawConfirmDialog() {
    AppDialog {
        Text(DialogState.pendingConfirmation.value.toString(), Modifier.labelStyle(), style = itemNameStyle())
        ActionButton("Cancel", onClick = { DialogState.pendingConfirmation.value = null })
    }
}

/** The message line: the active banner's text; a tap dismisses it. */
@Composable
fun drawMessageBox() {
    Box(Modifier.fillMaxSize()) {
        Box(Modifier.align(Alignment.BottomCenter).padding(16.dp).clickable { DialogState.activeBanner.value = null }) {
            Text(DialogState.activeBanner.value?.toString() ?: "", Modifier.labelStyle(), style = itemNameStyle())
        }
    }
}

/** The store dialog (DialogContentLambda 6) while it is open. */
@Composable
fun drawStoreDialog() {
    if (DialogState.storeOpen.value) {
        AppDialog {
            DialogContentLambda.STORE_CONTENT(this)
            ActionButton("OK", onClick = { DialogState.storeOpen.value = false })
        }
    }
}

/** The queued dialogs stand where the first commit's notification layer stood. */
@Composable
fun drawNotifications() = drawDialogQueue()

// The content of these HUD layers is lost in the first commit; they draw nothing.
@Composable fun renderButtonRow() {}
@Composable fun drawRewardDialog() {}
@Composable fun drawTutorial() {}
@Composable fun drawLoadingOverlay() {}
