package app.ui

import androidx.compose.runtime.mutableStateOf
import app.nav.Overlay
import app.game.QuestDialogModel
import app.game.InventoryItem
import kotlinx.coroutines.flow.MutableStateFlow

object DialogState {
    @JvmField
    var isResumed = false

    var isBlocked = false

    var isDismissed = false

    var tierBlock: Any? = null

    @JvmField
    val resumedFlow = MutableStateFlow(false)

    @JvmField
    val isInfoVisible = mutableStateOf(false)

    val isTrialVisible = mutableStateOf(false)

    @JvmField
    val isPromoVisible = mutableStateOf(false)

    val arrivalMessage = mutableStateOf(QuestDialogModel.EMPTY)

    val selectedItem = mutableStateOf<InventoryItem?>(null)

    /** While false, tapping an inventory row selects nothing. */
    val selectionEnabled = mutableStateOf(true)

    val pendingTarget = mutableStateOf<Any?>(null)

    val pendingSource = mutableStateOf<Any?>(null)

    val isRateVisible = mutableStateOf(false)

    val isBoardOfferVisible = mutableStateOf(false)

    val retryCount = mutableStateOf(0)

    val isMarketVisible = mutableStateOf(false)

    val isObjectiveVisible = mutableStateOf(false)

    @JvmField
    val activeTip = mutableStateOf<Any?>(null)

    val activeBanner = mutableStateOf<Any?>(null)

    /** The rewards of the last opened chest, shown by the reward panel until dismissed. */
    val pendingRewards = mutableStateOf<RewardItems?>(null)

    val requestState = MutableStateFlow(Unit)

    @JvmField
    val dialogQueue = mutableStateOf(GameScreenDialogs(emptyList<DialogKind>()))

    /**
     * Appends dialog to the queue, so it is shown.
     */
    fun addDialog(dialog: DialogKind) {
        var s: Unit
        // requestState only ever holds Unit, so compareAndSet succeeds and the body runs once.
        do {
            s = requestState.value
            val list = dialogQueue.value.dialogs
            dialogQueue.value = GameScreenDialogs(list + dialog)
        } while (!requestState.compareAndSet(s, Unit))
    }

    fun addDialogIfAbsent(dialog: DialogKind) {
        var s: Unit
        do {
            s = requestState.value
            val queue = dialogQueue.value
            // Checking first keeps each DialogKind in the queue at most once when added through this
            // method.
            if (!queue.dialogs.contains(dialog)) {
                dialogQueue.value = GameScreenDialogs(dialogQueue.value.dialogs + dialog)
            }
        } while (!requestState.compareAndSet(s, Unit))
    }

    /** Takes dialog out of the queue: its window closes (the host animates it out). */
    fun removeDialog(dialog: DialogKind) {
        dialogQueue.value = GameScreenDialogs(dialogQueue.value.dialogs - dialog)
    }

    /** The HUD's slide-in panels: the game menu, the quest list, the full-screen overlay, the store. */
    val menuOpen = mutableStateOf(false)

    val questsOpen = mutableStateOf(false)

    val activeOverlay = mutableStateOf(Overlay.NONE)

    val storeOpen = mutableStateOf(false)

    /** A pending yes/no question (the reset-game confirmation); null when none. */
    val pendingConfirmation = mutableStateOf<Any?>(null)

    /** The message dialog's text and the panel title (DialogContent); null when none. */
    val currentLabel = mutableStateOf<String?>(null)

    val currentTitle = mutableStateOf<String?>(null)
}
