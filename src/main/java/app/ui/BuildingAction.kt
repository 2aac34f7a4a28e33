/*
 * Carries a value and a mode so a click can be stored and run later. The mode separates placing a
 * building from opening HUD elements through DialogState.
 */
package app.ui

import app.audio.SoundEffect
import app.game.FeatureFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

class BuildingAction(
    val value: Int,
    val mode: Int
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Modes 0 to 2 all try to place the building at `value`. Any other mode plays a click and then
     * runs a logger action.
     */
    override operator fun invoke(): Any? =
        when (mode) {
            // placeBuilding's result becomes the action's result; the other branch returns Unit.
            0 -> placeBuilding(value)
            1 -> placeBuilding(value)
            2 -> placeBuilding(value)
            else -> {
                val clip = SoundEffect.CLICK
                // The click plays only when the flag is true and a player exists, and it is
                // launched on Dispatchers.Default in the player's scope.
                if (FeatureFlags.soundEnabled.value) {
                    val player = app.sound.SoundRegistry.soundManager
                    if (player != null) {
                        // launch returns at once, and play launches again on the same scope, so
                        // the state change below may happen before the click sounds.
                        player.scope.launch(Dispatchers.Default) {
                            player.play(clip, 1.0f)
                        }
                    }
                }
                // Values outside 1 to 7 only play the click.
                // 1 and 2 raise the market panel's and the bulletin board offer's flags
                // (renderAvailability draws them), 3 queues the hermit trader.
                when (value) {
                    1 -> DialogState.isMarketVisible.value = true
                    2 -> DialogState.isBoardOfferVisible.value = true
                    3 -> DialogState.addDialog(DialogKind.D)
                    // Values 4 to 7 each queue one dialog; for example, mode 9 with value 5 plays
                    // the click and adds WORKSHOP.
                    4 -> DialogState.addDialog(DialogKind.ARMORY)
                    5 -> DialogState.addDialog(DialogKind.WORKSHOP)
                    6 -> DialogState.addDialog(DialogKind.CHEST_OPENING_2)
                    7 -> DialogState.addDialog(DialogKind.WAN_MECH)
                }
                Unit
            }
        }
}
