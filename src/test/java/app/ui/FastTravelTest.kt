/*
 * Defines centreOf, a lookup by text prefix that the other UI tests in this package use, and
 * checks the beacon dialog's fast travel from end to end. The BEACON dialog is queued and rendered
 * for 480 ms of scene time before its button is tapped. The test then renders frames while
 * sleeping in real time, until the player entity reaches (50, 50) or five seconds pass. Cleanup
 * closes the scene, removes the dialog from the shared queue and clears the player, even if the
 * test fails.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.ExperimentalComposeUiApi
import app.billing.compose.ResourceRegistry
import app.game.GameState
import app.shop.Entity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The centre of the (first, or [last]) node that shows a text starting with [text]. */
@OptIn(ExperimentalComposeUiApi::class)
internal fun ImageComposeScene.centreOf(text: String, last: Boolean = false): Offset = semanticsOwners.flatMap { it.getAllSemanticsNodes(true) }
    .filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text.startsWith(text) } == true }
    .let { if (last) it.last() else it.first() }.boundsInRoot.center

/** The radio beacon's dialog (BEACON in the dialog queue): its "Fast travel" button, then ProgressLoop's timer. */
@OptIn(ExperimentalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FastTravelTest {

    @Test
    fun fastTravelLandsAtTheBeaconsLocation() {
        ResourceRegistry.appContext = RuntimeEnvironment.getApplication()
        ResourceRegistry.resources = RuntimeEnvironment.getApplication().resources
        // Starting at (350, 450) means that ending at (50, 50) proves the player moved.
        val player = Entity().apply { layer = 110; position.x = 350f; position.y = 450f }
        GameState.player = player
        val scene = ImageComposeScene(400, 800) { Box(Modifier.fillMaxSize()) { drawDialogQueue() } }
        try {
            DialogState.addDialog(DialogKind.BEACON)
            // Renders 0 to 480 ms in 16 ms steps (31 frames), so the dialog is composed and laid
            // out before its button is looked up.
            for (t in 0L..480L step 16) scene.render(t * 1_000_000L)
            // Prefix match; the lookup throws if no node's text starts with it.
            val button = scene.centreOf("Fast travel")
            scene.sendPointerEvent(PointerEventType.Press, button)
            scene.sendPointerEvent(PointerEventType.Release, button)
            // The timer ticks every 100 ms up to 1000 ms.
            val end = System.currentTimeMillis() + 5_000
            // Scene time continues from 500 ms, so frames keep moving forward after the first
            // loop.
            var t = 500L
            // Stops on arrival or after five real seconds; the assertions then show which
            // coordinate is wrong.
            while ((player.position.x != 50f || player.position.y != 50f) && System.currentTimeMillis() < end) {
                scene.render(t * 1_000_000L)
                t += 16
                Thread.sleep(16)
            }
            assertEquals(50f, player.position.x)
            assertEquals(50f, player.position.y)
        } finally {
            scene.close()
            // Removes the dialog from the shared queue even on failure, so it does not draw in
            // later tests.
            DialogState.removeDialog(DialogKind.BEACON)
            GameState.player = null
        }
    }
}
