/*
 * Maps an integer id to one UI effect: hiding a panel flag or removing a dialog in DialogState,
 * starting a billing purchase by product id, resetting the retry count, or adding a hunt quest to
 * ObjectiveTracker. Several branches play a click first, but only while FeatureFlags.soundEnabled
 * is true, and playClick starts that sound without waiting for it. Branches 2, 5, 7, 8, 10, 15, 16
 * and 22 do nothing. The companion holds one shared instance per id.
 */
package app.ui

import app.ads2.BillingManagerHolder
import app.audio.SoundEffect.CLICK
import app.game.FeatureFlags
import app.game.GameState
import app.game.SingletonMatcher
import app.game.GameClock
import app.board.Quest
import app.board.ObjectiveTracker
import kotlinx.coroutines.flow.MutableStateFlow
import app.board.QuestType
import app.sound.SoundRegistry
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Runs one of a fixed set of button behaviours picked by actionId. Ids without their own branch
 * close the WAN_MECH dialog.
 */
class ButtonAction(val actionId: Int) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0 -> {
                DialogState.removeDialog(DialogKind.LVL_INFO) // Close level info
            }

            1 -> {
                // The click sound plays only while FeatureFlags.soundEnabled is true. The panel
                // closes either way.
                if (FeatureFlags.soundEnabled.value) {
                    playClick()
                }
                DialogState.isMarketVisible.value = false
            }

            2 -> {
            }

            3 -> {
                if (FeatureFlags.soundEnabled.value) {
                    playClick()
                }
                // The game clock resumes for SingletonMatcher.infoPanel before the info panel is
                // hidden. Dialog D is added only if it is not already there, so repeated taps add
                // it once.
                GameClock.resume(SingletonMatcher.infoPanel)
                DialogState.isInfoVisible.value = false
                DialogState.addDialogIfAbsent(DialogKind.D)
            }

            4 -> {
                if (FeatureFlags.soundEnabled.value) {
                    playClick()
                }
                DialogState.isBoardOfferVisible.value = false
            }

            5 -> {
                // Blank action
            }

            6 -> { // Adds a HUNT quest
                // The first quest, while objectivesDone is 0, always asks for 2; after that
                // Random.nextInt(4) yields 0 to 3, so the amount ranges from 2 to 5.
                var amount = 2
                if (GameState.objectivesDone > 0) {
                    amount = 2 + Random.nextInt(4)
                }
                // random() throws if huntTypes is empty, and the cast throws if the picked element
                // is not an Int.
                val huntType = ObjectiveTracker.huntTypes.random() as Int
                val quest = Quest(QuestType.HUNT, amount, 0, huntType)
                // update applies it + quest atomically, giving collectors a new list with the
                // quest appended; the cast assumes huntObjectivesFlow is a MutableStateFlow of
                // Quest lists.
                @Suppress("UNCHECKED_CAST") (ObjectiveTracker.huntObjectivesFlow as MutableStateFlow<List<Quest>>).update { it + quest }
                // The board offer gives way to the objective panel.
                DialogState.isBoardOfferVisible.value = false
                DialogState.isObjectiveVisible.value = true
            }

            7 -> {
                // Blank action.
            }

            8 -> {
                // Blank action.
            }

            9 -> {
                if (FeatureFlags.soundEnabled.value) {
                    playClick()
                }
                DialogState.isObjectiveVisible.value = false
            }

            10 -> {
                // Blank action
            }

            // Unlike 9, this hides the objective with no click sound.
            11 -> {
                DialogState.isObjectiveVisible.value = false
            }

            12 -> {
                DialogState.isObjectiveVisible.value = false
            }

            13 -> {
                DialogState.removeDialog(DialogKind.STAT)
            }

            14 -> {
                // Ids 14, 17, 18 and 19 differ only in the product id string passed to
                // launchPurchase.
                BillingManagerHolder.instance.launchPurchase("large_pack")
            }

            15 -> {
                // Blank action
            }

            16 -> {
                // Blank action
            }

            17 -> {
                BillingManagerHolder.instance.launchPurchase("keys_pack")
            }

            18 -> {
                BillingManagerHolder.instance.launchPurchase("medium_pack")
            }

            19 -> {
                BillingManagerHolder.instance.launchPurchase("small_pack")
            }

            20 -> {
                DialogState.isPromoVisible.value = false
            }

            21 -> {
                if (FeatureFlags.soundEnabled.value) {
                    playClick()
                }
                DialogState.activeTip.value = null
            }

            22 -> {
                // Blank action
            }

            23 -> {
                // Ids 23 and 24 have the same effect.
                DialogState.retryCount.value = 0
            }

            24 -> {
                DialogState.retryCount.value = 0
            }

            else -> {
                // Every id without its own branch lands here, including 25 from ACTION_25.
                DialogState.removeDialog(DialogKind.WAN_MECH)
            }
        }
    }

    // Plays the click sound on the current sound manager, if one is set
    private fun playClick() {
        // Reading it once into a local means the null check and the launch use the same manager,
        // even if the registry changes.
        val manager = SoundRegistry.soundManager
        if (manager != null) {
            // The sound plays on Dispatchers.Default in the manager's scope, so invoke returns at
            // once; if that scope is already cancelled, the click never plays.
            manager.scope.launch(Dispatchers.Default) {
                manager.play(CLICK, 1.0f)
            }
        }
    }

    /**
     * ACTION_0 to ACTION_25 give callers one reusable instance per id rather than a new object
     * each time.
     */
    companion object {
        val ACTION_0 = ButtonAction(0)
        val ACTION_1 = ButtonAction(1)
        val ACTION_2 = ButtonAction(2)
        val ACTION_3 = ButtonAction(3)
        val ACTION_4 = ButtonAction(4)
        val ACTION_5 = ButtonAction(5)
        val ACTION_6 = ButtonAction(6)
        val ACTION_7 = ButtonAction(7)
        val ACTION_8 = ButtonAction(8)
        val ACTION_9 = ButtonAction(9)
        val ACTION_10 = ButtonAction(10)
        val ACTION_11 = ButtonAction(11)
        val ACTION_12 = ButtonAction(12)
        val ACTION_13 = ButtonAction(13)
        val ACTION_14 = ButtonAction(14)
        val ACTION_15 = ButtonAction(15)
        val ACTION_16 = ButtonAction(16)
        val ACTION_17 = ButtonAction(17)
        val ACTION_18 = ButtonAction(18)
        val ACTION_19 = ButtonAction(19)
        val ACTION_20 = ButtonAction(20)
        val ACTION_21 = ButtonAction(21)
        val ACTION_22 = ButtonAction(22)
        val ACTION_23 = ButtonAction(23)
        val ACTION_24 = ButtonAction(24)
        val ACTION_25 = ButtonAction(25)
    }
}
