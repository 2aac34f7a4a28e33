/*
 * Composables and loaders for the HUD: a tick counter and the level and currency loads it drives,
 * the menu, quest, store, confirm and reward dialogs, the message line, the debug button row and
 * the tutorial hints. Most read DialogState or GameState MutableState values, so they recompose
 * when those change. Their buttons close them by writing the same state back to false or null. The
 * reward and tutorial panels start coroutines through LaunchedEffect or GameScope, so their
 * animations and hints keep running across recompositions.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.board.ObjectiveTracker
import app.board.Quest
import app.game.GameState
import app.game.ItemInfo
import app.game.QuestDialogModel
import app.nav.Overlay
import app.sound.AppConfig
import app.ui.components.ActionButton
import app.ui.components.AppDialog
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle
import app.ui.render.DeferredValueLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The HUD parts drawHud calls. Their bodies join the screens
// that exist (menu, store, inventory, item details, dialog queue); where a part's content is lost
// it says so.

/** The level badge's load: LevelProgressSync copies the level and the progress in it. */
suspend fun loadLevelProgress(level: MutableState<Int>, progress: MutableState<Float>) {
    // coroutineScope returns only after the sync block and any children it launches have finished,
    // so the caller resumes once the level and progress have been copied.
    @Suppress("UNCHECKED_CAST")
    (LevelProgressSync(level, progress, null) as suspend CoroutineScope.() -> Unit).let { kotlinx.coroutines.coroutineScope { it() } }
}

/** The currency bar's load: ResourceCountSync copies the six counts. */
suspend fun loadResourceCounts(
    credits: MutableState<Int>, iron: MutableState<Int>, carbon: MutableState<Int>,
    hydrogen: MutableState<Int>, platinum: MutableState<Int>, promethium: MutableState<Int>
) {
    // As with the level load, the caller waits inside coroutineScope until all six counts are
    // written.
    @Suppress("UNCHECKED_CAST")
    (ResourceCountSync(credits, iron, carbon, hydrogen, platinum, promethium, null) as suspend CoroutineScope.() -> Unit)
        .let { kotlinx.coroutines.coroutineScope { it() } }
}

/** Advances the HUD tick the bar and the badge reload on (every tenth tick): 10 ticks a second (chosen). */
@Composable
fun drawTicker(tick: MutableState<Int>) {
    // The Unit key starts the loop once. It is cancelled at its next delay when drawTicker leaves
    // composition.
    LaunchedEffect(Unit) {
        while (true) {
            delay(100L)
            // The counter only grows. After 10 seconds it has risen by about 100, so a reader
            // acting every tenth tick runs about once a second.
            tick.value = tick.value + 1
        }
    }
}

/** The game menu (DialogContentLambda 0: Inventory, Store, Statistics, About) with its Cancel. */
@Composable
fun drawGameMenu() {
    AppDialog {
        DialogContentLambda.MENU_DIALOG(this)
        // Cancel is drawn after the menu content, so it sits below it in the dialog.
        BoxWithAppShadow { DialogContentLambda.CANCEL_BUTTON(this) }
    }
}

/** The quest list: the hunt objectives with their counts; OK closes it. */
@Composable
fun drawQuestList() {
    // collectAsState recomposes the list each time the flow emits. Every element is cast to Quest.
    val quests = ObjectiveTracker.huntObjectivesFlow.collectAsState().value as List<*>
    AppDialog {
        Text("Quests", Modifier.fillMaxWidth().labelStyle(), textAlign = TextAlign.Center, style = itemNameStyle())
        for (q in quests) {
            val quest = q as Quest
            // A quest with 2 of 5 done reads "<type name>: 2/5".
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
    // Only the INVENTORY overlay draws anything here. Any other overlay value leaves this layer
    // empty.
    if (DialogState.activeOverlay.value == Overlay.INVENTORY) InventoryScreen()
}

/** The pending yes/no question; the reset-game body joins here. */
@Composable
fun drawConfirmDialog() {
    AppDialog {
        Text(DialogState.pendingConfirmation.value.toString(), Modifier.labelStyle(), style = itemNameStyle())
        // Setting the pending confirmation to null is the only way this dialog closes. Its text is
        // whatever toString gives.
        ActionButton("Cancel", onClick = { DialogState.pendingConfirmation.value = null })
    }
}

/** The message line: the active banner's text, fading in; a tap dismisses it once it shows (DeferredValueLambda). */
@Composable
fun drawMessageBox() {
    val alpha = remember { Animatable(0f) }
    // The fade runs once, from 0 to 1, when the box first enters composition.
    LaunchedEffect(Unit) { alpha.animateTo(1f) }
    val dismiss = remember { DeferredValueLambda(alpha.asState(), 3) }
    Box(Modifier.fillMaxSize()) {
        // The extra 32 dp outside a full release matches the debug row's 32 dp height at the
        // bottom, so the message stays above the buttons.
        Box(Modifier.align(Alignment.BottomCenter).padding(bottom = if (AppConfig.isFullRelease) 0.dp else 32.dp).padding(16.dp).alpha(alpha.value).clickable { dismiss() }) {
            Text(DialogState.activeBanner.value?.toString() ?: "", Modifier.labelStyle(), style = itemNameStyle())
        }
    }
}

/** The store dialog (DialogContentLambda 6) while it is open. */
@Composable
fun drawStoreDialog() {
    // The dialog is emitted only while storeOpen is true. The OK button sets it to false, which
    // removes it.
    if (DialogState.storeOpen.value) {
        AppDialog {
            DialogContentLambda.STORE_CONTENT(this)
            ActionButton("OK", onClick = { DialogState.storeOpen.value = false })
        }
    }
}

/** The queued dialogs stand in the notification layer. */
@Composable
fun drawNotifications() = drawDialogQueue()

// The content of these HUD layers is lost; they draw nothing.
@Composable fun drawLoadingOverlay() {}

/**
 * The debug row: HudActions 0-16 under the labels DebugButtonKeys holds (one field per action, named by its button),
 * hidden in a full release as the debug logger is.
 */
@Composable
fun renderButtonRow() {
    // In a full release, the function returns before any label or button is created.
    if (AppConfig.isFullRelease) return
    val labels = with(DialogContent) {
        listOf(
            MoveToQuestButton, ToCenterButton, AddResButton, ZeroResButton, ExpButton, ChKeyButton, QHuntButton, InventoryButton,
            QuestDirectionButton, MovableTitlesButton, TurboButton, NoDamageButton, UndefButton, FpsButton, CamButton, LegsButton, ScrewButton,
        )
    }
    Box(Modifier.fillMaxSize()) {
        Row(Modifier.align(Alignment.BottomStart).horizontalScroll(rememberScrollState())) {
            // Label i is paired with a new HudActions(i), so the label order must match the action
            // ids 0 to 16.
            labels.forEachIndexed { i, label ->
                Button(HudActions(i), Modifier.padding(end = 2.dp).height(32.dp), contentPadding = PaddingValues(horizontal = 8.dp), content = label)
            }
        }
    }
}

/**
 * The rewards: a delivery's arrival text (SetCurrentTextLambda paused the world; OK asks delayedReset to
 * release it) and the reward panel of an opened chest (its OK clears the rewards).
 */
@Composable
fun drawRewardDialog() {
    val arrival = DialogState.arrivalMessage.value
    // An empty text means no delivery, so only the reward part below can show.
    if (arrival.text.isNotEmpty()) AppDialog {
        Text(arrival.text, Modifier.labelStyle(), style = itemNameStyle())
        ActionButton("OK", onClick = {
            UiFlags.closeRequested.value = true
            DialogState.arrivalMessage.value = QuestDialogModel.EMPTY
            GameScope.scope.launch { delayedReset() }
        })
    }
    // If there are no pending rewards, the function stops here after the arrival dialog.
    val rewards = DialogState.pendingRewards.value ?: return
    // key(rewards) drops and rebuilds the remembered states and effects when a different rewards
    // object arrives, so a new chest starts its fade and typing from zero.
    key(rewards) {
        val shown = remember { mutableFloatStateOf(0f) }
        val texts = remember { List(3) { mutableStateOf("") } }
        LaunchedEffect(Unit) { IntroDelay(shown).run() }
        // At most three rewards are shown, matching the three text states. With fewer items, the
        // unused texts stay empty.
        rewards.items.take(3).forEachIndexed { i, reward ->
            val item = reward.item
            // Each line types its own text, for example "+3 " followed by the item's display name
            // for a quantity of 3.
            LaunchedEffect(i) { TypewriterEffect(texts[i], "+${item.quantity} ${ItemInfo.getDisplayName(item)}").run(this) }
        }
        Box(Modifier.fillMaxSize()) { RewardPanel(rewards, shown, texts[0], texts[1], texts[2]).render(this) }
    }
}

/**
 * The tutorial hints, one at a time while no hint job runs and no banner shows: the welcome until one was
 * shown (welcomeShownCount), then the two notices by tutorialStep (-1 when new, each raises it).
 */
@Composable
fun drawTutorial() {
    val banner = DialogState.activeBanner.value
    // The effect restarts whenever the banner changes. It only picks a hint when no banner is
    // showing and no hint job is running.
    LaunchedEffect(banner) {
        if (banner != null || GameScope.job != null) return@LaunchedEffect
        // Order matters here: the welcome comes first, then tutorialStep -1 gives PlainsNotice and
        // 0 gives BattleLevelNotice. Any other step gives no hint.
        val hint: (suspend CoroutineScope.() -> Unit)? = when {
            GameState.welcomeShownCount == 0 -> { { showWelcomeMessage() } }
            GameState.tutorialStep == -1 -> PlainsNotice
            GameState.tutorialStep == 0 -> BattleLevelNotice
            else -> null
        }
        // Storing the job in GameScope.job is what keeps a second hint from starting while this
        // one runs.
        if (hint != null) GameScope.job = GameScope.scope.launch(block = hint)
    }
}
