/*
 * Drives the HUD, the reward dialog and the chest screens through an off-screen Compose scene in
 * three flows: the tutorial banners, arrival at a delivery target, and a chest opened from its
 * card. The until helper advances scene time 16 ms per frame and also sleeps 16 ms of real time,
 * so work that waits on real time gets to run. It stops when its condition holds or after five
 * seconds. Taps go to the centre of the first, or last, node whose text starts with a given
 * string, using centreOf. Each test resets the shared fields it depends on and closes its scene in
 * a finally block.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventType
import app.billing.compose.ResourceRegistry
import app.billing.compose.SetCurrentTextLambda
import app.board.QuestTargetState
import app.board.QuestTargetAction
import app.game.GameState
import app.game.InventoryItem
import app.game.ItemInfo
import app.game.QuestDialogModel
import app.game.SingletonMatcher
import app.game.GameClock
import app.shop.Entity
import app.util.Vec2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Tutorial hints, a delivery's arrival and a chest's reward panel, as the HUD shows them. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QuestsTest {
    /**
     * Scene clock in milliseconds. JUnit 4 creates a new instance for each test, so it starts at 0
     * in every test.
     */
    private var time = 0L

    /** Renders frames (16 ms of scene time, real time passing too) until [done] or five seconds. */
    private fun ImageComposeScene.until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            render(time * 1_000_000L)
            time += 16
            Thread.sleep(16)
        }
        // One last render after the loop, so the scene reflects the state reached at the final
        // check or at the timeout.
        render(time * 1_000_000L)
    }

    /**
     * Counts down inside the condition, which runs once more than the frames it renders, so
     * frames(n) renders n + 1 frames. For example, frames(1) renders one frame in the loop and
     * then the closing one.
     */
    private fun ImageComposeScene.frames(n: Int) { var left = n; until { left-- <= 0 } }

    /**
     * With last set, the last matching node is tapped; this is for a dialog drawn over another one
     * that shows the same text.
     */
    private fun ImageComposeScene.tap(text: String, last: Boolean = false) {
        val at = centreOf(text, last)
        sendPointerEvent(PointerEventType.Press, at)
        sendPointerEvent(PointerEventType.Release, at)
    }

    /**
     * Points ResourceRegistry at the Robolectric application before each scene is composed.
     */
    private fun scene(content: @Composable BoxScope.() -> Unit): ImageComposeScene {
        ResourceRegistry.appContext = RuntimeEnvironment.getApplication()
        ResourceRegistry.resources = RuntimeEnvironment.getApplication().resources
        return ImageComposeScene(400, 800) { Box(Modifier.fillMaxSize()) { content() } }
    }

    @Test
    fun theHudShowsTheWelcomeThenTheTwoNoticesEachAfterTheLastIsDismissed() {
        // Starts from no welcome shown, tutorial step -1, no running job and no banner, the state
        // the expected hint sequence begins from.
        GameState.welcomeShownCount = 0
        GameState.tutorialStep = -1
        GameScope.job = null
        DialogState.activeBanner.value = null
        val scene = scene { drawHud() }
        try {
            // Each hint must show up only after the previous banner has been dismissed.
            for (hint in listOf("Hello adventurer!", "The plains are endless.", "There is a battle level")) {
                scene.until { DialogState.activeBanner.value != null }
                assertTrue(DialogState.activeBanner.value.toString().startsWith(hint))
                // A tap dismisses the banner once it has faded in.
                scene.frames(20)
                scene.tap(hint)
                scene.frames(1)
                assertEquals(null, DialogState.activeBanner.value)
            }
            // After the last hint, the job that showed the hints must have ended, with the welcome
            // counted once and the tutorial at step 1.
            scene.frames(20)
            assertEquals(null, GameScope.job)
            assertEquals(1, GameState.welcomeShownCount)
            assertEquals(1, GameState.tutorialStep)
        } finally {
            scene.close()
            GameScope.job?.cancel()
            GameScope.job = null
        }
    }

    @Test
    fun arrivingAtTheDeliveryTargetPausesTheWorldUntilOk() {
        // Installs SetCurrentTextLambda as the quest dialog handler; after OK the test expects
        // arrivalMessage back at QuestDialogModel.EMPTY.
        QuestTargetState.showQuestDialog = SetCurrentTextLambda
        GameState.questTarget = Vec2(500f, 500f)
        GameState.playerX = 500f
        GameState.playerY = 500f
        // A layer 106 target placed on the quest target with the player standing on it, so
        // invoking the action counts as arrival.
        val target = Entity().apply { layer = 106; position.x = 500f; position.y = 500f }
        val scene = scene { drawRewardDialog() }
        try {
            QuestTargetAction(target, 500f, 500f)()
            scene.until { GameClock.paused }
            assertTrue(SingletonMatcher.questDialog in GameClock.pauseReasons)
            // Arrival must move the quest target elsewhere, so its x can no longer be 500.
            assertNotEquals(500f, GameState.questTarget!!.x)

            scene.tap("OK")
            scene.until { !GameClock.paused }
            // OK must clear every pause reason, not only the quest dialog's.
            assertEquals(emptySet<Any>(), GameClock.pauseReasons)
            assertEquals(QuestDialogModel.EMPTY, DialogState.arrivalMessage.value)
        } finally {
            scene.close()
        }
    }

    @Test
    fun aChestOpenedFromItsCardShowsItsRewardsUntilOk() {
        val chest = InventoryItem(103, -1L, 1, 1)
        GameState.addItem(chest, false)
        GameState.addItem(InventoryItem(104, -1L, 0, 1), false)
        val scene = scene { drawHud() }
        try {
            // The chest's card (an inventory cell's tap), its key line, then the chest screen's Open.
            DialogState.selectedItem.value = chest
            // centreOf throws while the text is absent, so success means the line is on screen.
            scene.until { runCatching { scene.centreOf("Key: tap to open") }.isSuccess }
            scene.tap("Key: tap to open")
            scene.until { runCatching { scene.centreOf("Open: 1") }.isSuccess }
            scene.tap("Open: 1")
            scene.until { DialogState.pendingRewards.value != null }
            // Builds the line the panel shows for each reward: a stack of 2 reads "+2 " followed
            // by the item's display name.
            val rewards = DialogState.pendingRewards.value!!.items.map { "+${it.item.quantity} ${ItemInfo.getDisplayName(it.item)}" }
            scene.until { runCatching { rewards.forEach { scene.centreOf(it) } }.isSuccess }
            // Looks the lines up again outside runCatching, so a missing line fails here with an
            // exception rather than passing unnoticed after the timeout.
            rewards.forEach { scene.centreOf(it) }
            // OK answers once the panel's closing part has faded in (IntroDelay: one second, then one more).
            scene.frames(130)

            // The reward panel's OK, drawn over the chest screen's.
            scene.tap("OK", last = true)
            assertEquals(null, DialogState.pendingRewards.value)
        } finally {
            // Clears the selected card and removes the chest screen from the shared queue, even on
            // failure.
            DialogState.selectedItem.value = null
            DialogState.removeDialog(DialogKind.CHEST_OPENING_2)
            scene.close()
        }
    }
}
