/*
 * Turns a fixed integer index into one UI action, so a single class can serve wherever a
 * no-argument callback is expected. invoke sends indices 5 through 12 to placement helpers, each
 * with its own fixed code, and every other index to perform. perform opens dialogs, sets or clears
 * shared DialogState values, shows the build menu or a hint bubble, or opens an external page.
 * Several actions first play a click through dispatchSound, but only when the sound flag is on.
 * The companion keeps one shared instance per index from 0 to 29.
 */
package app.ui

import android.content.Intent
import android.net.Uri
import util.AppLogger
import app.billing.compose.ResourceRegistry
import app.board.PositionTracker
import app.game.FeatureFlags
import app.game.GameState
import app.game.SingletonMatcher
import app.game.GameClock
import notify.FloatingText
import kotlinx.coroutines.Dispatchers
import app.audio.SoundEffect
import app.sound.SoundRegistry
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

class MenuAction(val index: Int) : Lambda<Any>(0), Function0<Any> {
    /**
     * The result is whatever the placement helper returns for indices 5 to 12; every other index
     * returns the Unit from perform.
     */
    override fun invoke(): Any = when(index) {
        5  -> placeBuilding(309)
        6  -> placeBuilding(329)
        7  -> placeBuilding(308)
        8  -> placeFarm(321)
        9  -> placeFarm(322)
        10 -> placeFarm(323)
        11 -> placeBuilding(310)
        12 -> placeBuilding(518)
        else -> perform()
    }

    private fun perform() {
        val click = SoundEffect.CLICK
        // Indices 1, 14, 15 and 29 do nothing, and so does any index outside 0 to 29. Indices 0
        // and 19 both add ABOUT unconditionally, while 25 adds it only if it is not already
        // present.
        when(index) {
            0 -> DialogState.addDialog(DialogKind.ABOUT)
            1 -> Unit
            2 -> DialogState.addDialog(DialogKind.ARMORY_WORKSHOP_UPGRADE)
            3 -> AppLogger.log("[A] beacon ad ok")
            4 -> AppLogger.error("[A] beacon ad error", null)
            13 -> {
                if (FeatureFlags.soundEnabled.value)
                    dispatchSound(click)
                // The build menu opens only when PositionTracker reports the player's cell on the
                // grid edge. Both the observable visibility flag and the plain open flag are set
                // together.
                if (PositionTracker.isOnGridEdge(GameState.playerX, GameState.playerY)) {
                    HudState.buildMenuVisible.value = true
                    HudState.buildMenuOpen = true
                } else {
                    // Otherwise a floating hint is drawn at the player's position, scaled 2.5
                    // times on both axes.
                    BubbleRegistry.addBubble(
                        FloatingText().apply {
                            x = GameState.playerX
                            y = GameState.playerY
                            text = "Available near the base"
                            scaleX = 2.5f
                            scaleY = 2.5f
                        }
                    )
                }
            }
            14 -> Unit
            15 -> Unit
            16 -> {
                DialogState.addDialog(DialogKind.CHEST_OPENING_2)
            }
            17 -> {
                if (FeatureFlags.soundEnabled.value)
                    dispatchSound(click)
                // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
                // Failures such as no app able to handle the link are logged and swallowed, so the
                // callback never throws.
                try {
                    val uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.game")
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                    ResourceRegistry.appContext.startActivity(intent)
                } catch (e: Exception) {
                    AppLogger.logError(e)
                }
            }
            18 -> {
                if (FeatureFlags.soundEnabled.value)
                    dispatchSound(click)
                try {
                    val uri = Uri.parse("https://privacy.example/pp.html")
                    val intent = Intent(Intent.ACTION_VIEW, uri).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }
                    ResourceRegistry.appContext.startActivity(intent)
                } catch (e: Exception) {
                    AppLogger.logError(e)
                }
            }
            19 -> DialogState.addDialog(DialogKind.ABOUT)
            // Setting these values to null clears the current selection or pending target.
            20 -> DialogState.selectedItem.value = null
            21 -> DialogState.pendingTarget.value = null
            22 -> {
                // The clock is paused with the trial-dialog matcher before the trial dialog is
                // made visible.
                GameClock.pause(SingletonMatcher.trialDialog)
                DialogState.isTrialVisible.value = true
            }
            23 -> DialogState.isPromoVisible.value = true
            24 -> DialogState.addDialogIfAbsent(DialogKind.STAT)
            25 -> DialogState.addDialogIfAbsent(DialogKind.ABOUT)
            26 -> {
                if (FeatureFlags.soundEnabled.value)
                    dispatchSound(click)
                // Setting activeTip to null dismisses the current tip after the click sound.
                DialogState.activeTip.value = null
            }
            27 -> DialogState.addDialog(DialogKind.WAN_MECH)
            28 -> DialogState.addDialog(DialogKind.D)
            29 -> Unit
        }
    }

    // Plays the effect at full volume on the registered sound manager's scope, if any.
    private fun dispatchSound(effect: SoundEffect) {
        val manager = SoundRegistry.soundManager
        // When no manager is registered, the sound is skipped silently. Playback runs on the
        // Default dispatcher, so the caller's thread is not blocked.
        if (manager != null) {
            manager.scope.launch(Dispatchers.Default) { manager.play(effect, 1f) }
        }
    }

    /**
     * An instance holds nothing but its index, so these shared instances can be reused freely.
     */
    companion object {
        val ACTION_0  = MenuAction(0)
        val ACTION_1  = MenuAction(1)
        val ACTION_2  = MenuAction(2)
        val ACTION_3  = MenuAction(3)
        val ACTION_4  = MenuAction(4)
        val ACTION_5  = MenuAction(5)
        val ACTION_6  = MenuAction(6)
        val ACTION_7  = MenuAction(7)
        val ACTION_8  = MenuAction(8)
        val ACTION_9  = MenuAction(9)
        val ACTION_10 = MenuAction(10)
        val ACTION_11 = MenuAction(11)
        val ACTION_12 = MenuAction(12)
        val ACTION_13 = MenuAction(13)
        val ACTION_14 = MenuAction(14)
        val ACTION_15 = MenuAction(15)
        val ACTION_16 = MenuAction(16)
        val ACTION_17 = MenuAction(17)
        val ACTION_18 = MenuAction(18)
        val ACTION_19 = MenuAction(19)
        val ACTION_20 = MenuAction(20)
        val ACTION_21 = MenuAction(21)
        val ACTION_22 = MenuAction(22)
        val ACTION_23 = MenuAction(23)
        val ACTION_24 = MenuAction(24)
        val ACTION_25 = MenuAction(25)
        val ACTION_26 = MenuAction(26)
        val ACTION_27 = MenuAction(27)
        val ACTION_28 = MenuAction(28)
        val ACTION_29 = MenuAction(29)
    }
}
