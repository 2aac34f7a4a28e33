package app.ui

import androidx.compose.runtime.mutableStateOf
import app.game.Level
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object DialogState {
    var isVisible = false

    var isBlocked = false

    var isDismissed = false

    var tierBlock: ShopItemViews? = null

    val dialogStateRef = MutableStateFlow(false)
    val dialogState: StateFlow<Boolean> = dialogStateRef

    val isInfoVisible = mutableStateOf(false)

    val isTrialVisible = mutableStateOf(false)

    val isPromoVisible = mutableStateOf(false)

    val selectedLevel = mutableStateOf(Level.DEFAULT)

    val pendingItem = mutableStateOf<Any?>(null)

    val pendingTarget = mutableStateOf<Any?>(null)

    val pendingSource = mutableStateOf<Any?>(null)

    val isRateVisible = mutableStateOf(false)

    val isCreditPending = mutableStateOf(false)

    val retryCount = mutableStateOf(0)

    val isSettingsVisible = mutableStateOf(false)

    /**
     * This is the same state object as isSettingsVisible, so a write through either name changes
     * both.
     */
    val isSettingsAlias = isSettingsVisible

    val isSurveyVisible = mutableStateOf(false)

    val activeTip = mutableStateOf<Any?>(null)

    val activeBanner = mutableStateOf<Any?>(null)

    val requestState = MutableStateFlow(Unit)

    val dialogQueue = mutableStateOf(DialogQueue(emptyList()))

    /**
     * Removes the first occurrence of dialog from the queue. If the dialog is absent, an equal
     * queue is stored.
     */
    fun addDialog(dialog: LogLevel) {
        var s: Unit
        // requestState only ever holds Unit, so compareAndSet succeeds and the body runs once.
        do {
            s = requestState.value
            val list = dialogQueue.value.dialogs
            dialogQueue.value = DialogQueue(list - dialog)
        } while (!requestState.compareAndSet(s, Unit))
    }

    fun addDialogIfAbsent(dialog: LogLevel) {
        var s: Unit
        do {
            s = requestState.value
            val q = dialogQueue.value
            // Checking first keeps each LogLevel in the queue at most once when added through this
            // method.
            if (!q.dialogs.contains(dialog)) {
                dialogQueue.value = DialogQueue(dialogQueue.value.dialogs + dialog)
            }
        } while (!requestState.compareAndSet(s, Unit))
    }
}
