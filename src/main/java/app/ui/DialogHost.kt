/*
 * Composes the queued dialogs and the item-upgrade dialog over the HUD. drawDialogQueue reads the
 * queue and lets SelectionSyncCoroutine turn it into (kind, shown) pairs kept in local state. It
 * then wraps each kind's body in a fading AppDialog. dialogBody chooses each kind's content and
 * the button that closes it, mostly by removing that kind from the queue. The upgrade dialog is
 * outside the queue and shows whenever pendingTarget is not null. The HUD entry points at the end
 * only set DialogState flags or queue a dialog.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.game.GameState
import app.game.InventoryItem
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.components.AppDialog
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle
import kotlinx.coroutines.CoroutineScope
import p.DialogPanel

/**
 * The host of DialogState's dialog queue, drawn over the HUD: SelectionSyncCoroutine mirrors the
 * queue into (kind, shown) pairs, so a dialog taken out of the queue stays in the list, marked not
 * shown, and fades out instead of vanishing.
 */
@Composable
fun drawDialogQueue() {
    // Starts empty, so nothing is drawn until the sync coroutine has run once.
    val stack = remember { mutableStateOf(emptyList<Pair<DialogKind, Boolean>>()) }
    val queue = DialogState.dialogQueue.value
    // Keyed on the queue value: each new queue cancels the running sync and starts another one
    // against the same stack.
    LaunchedEffect(queue) {
        @Suppress("UNCHECKED_CAST")
        val sync = SelectionSyncCoroutine(stack, null) as suspend CoroutineScope.() -> Unit
        sync()
    }
    for ((kind, shown) in stack.value) {
        // Keying by kind ties each dialog's fade state to its kind, so a dialog keeps its own
        // animation when others are added or removed before it in the list.
        key(kind) {
            AnimatedVisibility(visible = shown, enter = fadeIn(), exit = fadeOut()) {
                AppDialog { dialogBody(kind) }
            }
        }
    }
    // The upgrade dialog of an item picked in the armory or workshop list (LevelListItem); its OK
    // clears the pick (MenuAction 21).
    val target = DialogState.pendingTarget.value
    // Keyed on the target, so picking another item discards the remembered state of the previous
    // upgrade panel instead of reusing it.
    if (target != null) key(target) {
        AppDialog {
            DialogPanel(target, 3).columnContent(this)
            app.ui.components.ActionButton("OK", onClick = { MenuAction.ACTION_21() })
        }
    }
}

/**
 * The body of each dialog kind. A kind whose screen is not joined yet shows its name, and its OK
 * closes it.
 */
@Composable
fun ColumnScope.dialogBody(kind: DialogKind) {
    when (kind) {
        DialogKind.CHEST_OPENING_2 -> {
            // The lost cargo's minigame (BuildingAction 6), then the chest's open button.
            DialogContentPanels.LostCargoDialogInstance(this)
            // The chest screen's open button: active only with a chest (103) and a key (104) in the
            // inventory; it spends one of each and grants the rewards (OpenChestAction).
            @Suppress("UNCHECKED_CAST")
            val items = GameState.allItemsState.collectAsState().value as List<InventoryItem>
            // Both items must be present; an empty inventory leaves the button inactive.
            val canOpen = items.any { it.itemId == 103 } && items.any { it.itemId == KEY_ITEM_ID }
            Box(Modifier.fillMaxWidth()) { OpenChestButton(canOpen).render(this) }
            app.ui.components.ActionButton("OK", onClick = { DialogState.removeDialog(kind) })
        }
        // The statistics (the saved counters) with an OK; About and the character level bring
        // their own OK.
        DialogKind.STAT -> {
            DialogContentLambda.STATISTICS_CONTENT(this)
            app.ui.components.ActionButton("OK", onClick = ButtonAction.ACTION_13)
        }
        DialogKind.ABOUT -> DialogContent.PixelPlainsDialogInstance(this)
        DialogKind.LVL_INFO -> DialogContent.CharacterLevelVisibilityContent(this)
        // The hermit trader brings its own OK (TraderCallbacks.dismiss).
        DialogKind.D -> hermitTraderDialog()
        // The wandering mechanic: with no screws its Nope closes it; after a sale an OK does.
        DialogKind.WAN_MECH -> {
            // Read once, when the dialog first composes. Whether the OK below appears depends on
            // whether item 112 was held at opening, not on later inventory changes.
            val hadScrews = remember { (GameState.allItemsState.value as List<*>).any { (it as InventoryItem).itemId == 112 } }
            DialogContentLambda.MECHANIC_DIALOG(this)
            if (hadScrews) app.ui.components.ActionButton("OK", onClick = ButtonAction.ACTION_25)
        }
        DialogKind.ARMORY, DialogKind.WORKSHOP -> {
            // The item list takes what height is left, so a long list scrolls above the OK.
            Column(Modifier.weight(1f, fill = false)) { DialogPanel(kind, 2).columnContent(this) }
            app.ui.components.ActionButton("OK", onClick = { DialogState.removeDialog(kind) })
        }
        // The radio beacon's fast-travel panel: its close hides it, and hidden it leaves the queue.
        DialogKind.BEACON -> {
            val visibleState = remember { mutableStateOf(true) }
            // The panel receives visibleState and closes itself by setting it to false.
            DialogPanel(visibleState, 5).fastTravelContent()
            // Keyed on visibility, so the removal runs once when it turns false; the queue change
            // then fades the dialog out through the stack.
            LaunchedEffect(visibleState.value) { if (!visibleState.value) DialogState.removeDialog(kind) }
        }
        else -> {
            // The fallback also covers ARMORY_WORKSHOP_UPGRADE, which has no branch of its own.
            Text(kind.name, Modifier.fillMaxWidth().padding(4.dp).labelStyle(), textAlign = TextAlign.Center, style = itemNameStyle())
            app.ui.components.ActionButton("OK", onClick = { DialogState.removeDialog(kind) })
        }
    }
}

/** HUD level badge: the character-level dialog. */
fun openLevelInfo() = DialogState.addDialog(DialogKind.LVL_INFO)

/** HUD menu button: the game menu slides in. */
fun openMenu() {
    DialogState.menuOpen.value = true
}

/** HUD quest button: the quest list slides in. */
fun openQuests() {
    DialogState.questsOpen.value = true
}
