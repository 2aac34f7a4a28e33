/*
 * Runs the real launch path and checks two things. The root Compose content must fill every pixel
 * of the 720 x 1600 frame. Pausing the activity must stop the music and write the save store, and
 * resuming must play the music again.
 */
package crocodile8.pixel_plains.run

import android.media.MediaPlayer
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.game.ServiceLocator
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.Duration

/** The program as a phone starts it: the manifest's application, then its launcher activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = SCREEN)
class StartTest {
    /**
     * Advances the paused main looper by 16 ms and runs the tasks that fall due, one frame's
     * worth.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    @Test
    fun startingFromTheManifestRendersTheRootContent() {
        assertEquals("crocodile8.pixel_plains.AndroidApp", RuntimeEnvironment.getApplication().javaClass.name)
        val controller = launchFromManifest()
        val host = composeHost(controller.get())
        idle()
        // renderFrame gives null until the host has both content and a size, so the !! fails here
        // if the activity never set or laid out its content.
        val frame = host.renderFrame()!!
        assertEquals(720, frame.width)
        assertEquals(1600, frame.height)
        // The root frame fills the screen, so no pixel of the frame is left transparent.
        val pixels = org.jetbrains.skia.Bitmap.makeFromImage(frame)
        // Samples every 40th pixel in both directions, 18 x 40 points in all; ushr 24 takes the
        // alpha byte of the ARGB colour.
        for (y in 0 until frame.height step 40) for (x in 0 until frame.width step 40) {
            assertEquals("alpha at $x,$y", 0xFF, pixels.getColor(x, y) ushr 24)
        }
        controller.pause().stop().destroy()
    }

    @Test
    fun pausingSavesAndStopsTheMusicResumingRestartsIt() {
        var music: MediaPlayer? = null
        // Keeps only the last MediaPlayer created, so if the app makes several, the newest one is
        // the one checked.
        ShadowMediaPlayer.setCreateListener { player, _ -> music = player }
        // The save store is built once per test JVM (ServiceLocator), so its file may sit in an earlier
        // test's files folder: the check reads the store itself.
        @Suppress("UNCHECKED_CAST")
        val save = ServiceLocator.dataStore as DataStore<Preferences>
        // Emptying the store first means the check after pause sees only what this run wrote.
        runBlocking { save.edit { it.clear() } }
        val controller = launchFromManifest()
        idle()
        assertTrue(music!!.isPlaying)

        controller.pause()
        idle()
        assertFalse(music!!.isPlaying)
        assertTrue(runBlocking { save.data.first() }.asMap().isNotEmpty())

        controller.resume()
        idle()
        assertTrue(music!!.isPlaying)
        controller.pause().stop().destroy()
    }
}
