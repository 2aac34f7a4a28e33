/*
 * Drives the nearby-building badge and the dialog queue through a 400x800 off-screen Compose
 * scene, the way a player would. Each test sets GameState, WorldGrid or DialogState, and
 * BoardUpdater.runFrame turns world state into what the HUD reads. Frames are then rendered, and
 * taps are sent to the centre of the node that shows a given text in the semantics tree. Before
 * each test the queue is emptied and a fresh scene is composed; after each test the scene is
 * closed. Scene time only moves forward within a test, 16 ms per rendered frame.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.billing.compose.ResourceRegistry
import app.board.BoardUpdater
import app.game.GameState
import app.game.InventoryItem
import app.game.WorldGrid
import app.shop.CurrencyType
import app.shop.Entity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import world.Chunk

/** The nearby building's badge (renderAvailability) and the dialogs its buildings open. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuildingBadgeTest {
    /**
     * Scene clock in milliseconds. Rendering passes it in nanoseconds, and each frame advances it
     * by 16 so animations see time pass.
     */
    private var time = 0L
    private lateinit var scene: ImageComposeScene

    @Before
    fun hud() {
        ResourceRegistry.appContext = RuntimeEnvironment.getApplication()
        ResourceRegistry.resources = RuntimeEnvironment.getApplication().resources
        // The queue is emptied before composing, so a dialog left by an earlier test cannot draw
        // over this one.
        DialogState.dialogQueue.value = GameScreenDialogs(emptyList<DialogKind>())
        scene = ImageComposeScene(400, 800) { Box(Modifier.fillMaxSize()) { renderAvailability(); drawDialogQueue() } }
    }

    @After
    fun close() = scene.close()

    /**
     * With the default 30 frames, one call advances 480 ms of scene time.
     */
    private fun frames(n: Int = 30) = repeat(n) { scene.render(time * 1_000_000L); time += 16 }

    /**
     * Searches the merged semantics tree of every owner for nodes whose text equals the given text
     * exactly. The result is empty when nothing matches, which the badge check relies on.
     */
    private fun shows(text: String) = scene.semanticsOwners.flatMap { it.getAllSemanticsNodes(true) }
        .filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /**
     * A press and a release at the same point make one click. The frames rendered afterwards let
     * the click's state changes recompose.
     */
    private fun tap(at: Offset) {
        scene.sendPointerEvent(PointerEventType.Press, at)
        scene.sendPointerEvent(PointerEventType.Release, at)
        frames()
    }

    /**
     * Throws if no node shows the text, so a missing button fails the test at the tap.
     */
    private fun tap(text: String) = tap(shows(text).first().boundsInRoot.center)

    private fun credits() = (GameState.countsView[CurrencyType.CREDITS] as Int?) ?: 0

    @Test
    fun nearAMarketTheFrameShowsItsBadgeAndItsTapOpensTheMarket() {
        // Clears every loaded chunk and the origin index entry, so only the chunk built here is
        // near the player.
        WorldGrid.grid.chunks.clear()
        WorldGrid.grid.index.remove(0, 0)
        val chunk = Chunk(0, 0)
        WorldGrid.grid.index.put(0, 0, chunk)
        WorldGrid.grid.chunks.add(chunk)
        // A layer 313 building at (30, 70) with the player at (37, 63) is offset by 7 on each
        // axis, about 9.9 units away.
        WorldGrid.relocateDecor(Entity().apply { layer = 313; position.x = 30f; position.y = 70f })
        GameState.playerX = 37f
        GameState.playerY = 63f

        // One board frame turns the player's position into the badge state, and the frames then
        // render it.
        runBlocking { BoardUpdater.runFrame() }
        frames()
        tap("MARKET")
        assertTrue("the market panel opens", shows("Market").isNotEmpty())

        // The tap lands near the bottom edge of the 800-pixel scene, outside the panel.
        tap(Offset(200f, 790f))
        assertFalse("a tap beside the panel closes it", DialogState.isMarketVisible.value)
        // At x = 90 the player is 60 units across and 7 down from the building, about 60.4 units
        // away. Sixty frames (960 ms) are rendered before the badge is checked.
        GameState.playerX = 90f
        runBlocking { BoardUpdater.runFrame() }
        frames(60)
        assertTrue("away from it the badge goes", shows("MARKET").isEmpty())
    }

    @Test
    fun theMechanicPaysOnceForTheScrewsThePlayerHas() {
        // Gives the player 3 of item 112. BuildingAction(7, 3) then opens the mechanic's dialog,
        // which the assertion reads as 7 credits per screw.
        GameState.addItem(InventoryItem(112, -1L, 0, 3), false)
        val before = credits()
        BuildingAction(7, 3)()
        frames()

        tap("Sell screws (3)")
        // Tapping the same button twice must pay only once: the expected total is before + 21 (3 ×
        // 7), not before + 42.
        tap("Sell screws (3)")
        assertEquals("3 screws at 7 each, paid once", before + 21, credits())

        tap("OK")
        assertFalse(DialogKind.WAN_MECH in DialogState.dialogQueue.value.dialogs)
    }

    @Test
    fun theLevelInfoAndStatisticsOkButtonsCloseTheirDialogs() {
        // Both dialogs are opened through their own entry points, and each OK must remove exactly
        // its kind from the queue.
        openLevelInfo()
        frames()
        tap("OK")
        assertFalse(DialogKind.LVL_INFO in DialogState.dialogQueue.value.dialogs)

        DialogActions.openStatistics()
        frames()
        tap("OK")
        assertFalse(DialogKind.STAT in DialogState.dialogQueue.value.dialogs)
    }
}
