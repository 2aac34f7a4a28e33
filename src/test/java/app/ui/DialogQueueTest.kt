/*
 * Renders the dialog queue over a green background in a 400x800 scene without Robolectric, and
 * uses the hash of the centre pixel to tell whether a dialog covers the game. Adding STAT must
 * leave it alone in the queue and change the centre colour by 2 s of scene time. Removing it must
 * empty the queue and bring the original colour back by 4 s.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.background
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class DialogQueueTest {

    /**
     * Renders at the given millisecond (converted to nanoseconds) and returns the centre pixel's
     * hash, so colours compare as plain ints.
     */
    private fun ImageComposeScene.centre(timeMs: Long): Int {
        val image = render(timeMs * 1_000_000L).toComposeImageBitmap()
        return image.toPixelMap()[image.width / 2, image.height / 2].hashCode()
    }

    @Test
    fun openingAQueuedDialogShowsItAndClosingItRemovesIt() {
        val scene = ImageComposeScene(400, 800) {
            Box(Modifier.fillMaxSize().background(Color.Green)) { drawDialogQueue() }
        }
        try {
            val game = scene.centre(0)

            DialogState.addDialog(DialogKind.STAT)
            assertEquals(listOf(DialogKind.STAT), DialogState.dialogQueue.value.dialogs)
            // Frames at 16, 32 and 48 ms start the opening animation before the jump to 2 s.
            for (t in 16L..48L step 16) scene.centre(t)
            val open = scene.centre(2_000)
            assertNotEquals("the dialog covers the game", game, open)

            DialogState.removeDialog(DialogKind.STAT)
            assertEquals(emptyList<DialogKind>(), DialogState.dialogQueue.value.dialogs)
            // Renders every 16 ms from 2016 to 3984 ms, so the closing animation runs frame by
            // frame before the check at 4 s.
            for (t in 2_016L..3_984L step 16) scene.centre(t)
            assertEquals("closing returns to the game", game, scene.centre(4_000))
        } finally {
            scene.close()
        }
    }
}
