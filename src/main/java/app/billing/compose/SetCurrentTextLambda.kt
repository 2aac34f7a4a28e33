package app.billing.compose

import app.game.QuestDialogModel
import app.game.GameClock
import app.game.SingletonMatcher
import app.ui.DialogState

// Switches the screen and selects the given level, but only when its text is not empty.
object SetCurrentTextLambda : (QuestDialogModel) -> Unit {
    override fun invoke(dialog: QuestDialogModel) {
        // Empty text skips both steps, so neither the screen nor the selected level changes.
        if (dialog.text.length > 0) {
            GameClock.pause(SingletonMatcher.questDialog)
            DialogState.arrivalMessage.value = dialog
        }
    }
}
