/*
 * Drives the app headlessly under Robolectric, as a phone would. launchFromManifest builds and
 * resumes the manifest's launcher activity, and composeHost finds the Compose view it drew into.
 * StartProgram.run then reads a small script of frames, taps, drags, lifecycle steps and
 * screenshots. Each frame advances the paused main looper and real time by 16 ms and renders the
 * host, so touch and screenshot steps see the state left by the frames before them. The optional
 * home folder carries the app's files from one run to the next.
 */
package crocodile8.pixel_plains.run

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.asSkiaBitmap
import androidx.compose.ui.platform.ComposeView
import org.jetbrains.skia.EncodedImageFormat
import org.jetbrains.skia.Image
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.time.Duration

/** The screen the program runs on: a common phone of 360 x 800 dp at xhdpi (720 x 1600 pixels), upright. */
const val SCREEN = "w360dp-h800dp-port-xhdpi"

/** Starts the launcher activity the manifest names, as a phone does; Robolectric has already made the manifest's application. */
fun launchFromManifest(): ActivityController<out Activity> {
    // The device can decode its media: every track reports a length of one minute.
    ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
    val app = RuntimeEnvironment.getApplication()
    // The package manager answers from the app's own manifest, so a manifest without a launcher
    // entry gives null and the check throws with this message.
    val intent = checkNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName)) { "no launcher activity in the manifest" }
    // The class is loaded by name; a launcher class that is not an Activity subclass fails here
    // with ClassCastException.
    val activityClass = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
    // setup() runs create, start, post-create and resume and makes the window visible, so the
    // window is attached when this returns.
    return Robolectric.buildActivity(activityClass, intent).setup()
}

/** The Compose host view on the activity's screen. */
fun composeHost(activity: Activity): ComposeView {
    // Searches depth-first in child order, so when there are several hosts the first ComposeView
    // met wins.
    fun find(view: View): ComposeView? = when (view) {
        is ComposeView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    return checkNotNull(find(activity.window.decorView)) { "no Compose host view on the screen" }
}

/**
 * The device's stand-in (see README, "Start the program"): boots the app and its launcher activity from the
 * manifest, runs the screen for -Dstart.frames frames (60 when not given) or the script -Dstart.script, and
 * writes PNG screenshots of the whole screen to -Dstart.out (target/screens). With -Dstart.home=DIR the app's
 * files folder is filled from DIR before the app is made and copied back to DIR after the run, so two runs on
 * one DIR are two starts of the app on one phone. It holds no game logic.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = SCREEN)
@LazyApplication(LazyLoad.ON)
class StartProgram {
    private lateinit var activity: Activity
    private lateinit var host: ComposeView
    /**
     * A relative default, resolved against the test's working directory.
     */
    private val out = File(System.getProperty("start.out", "target/screens"))

    @Test
    fun run() {
        val home = System.getProperty("start.home")?.let(::File)
        // The files folder Robolectric gives the app (the manifest's package), known before the app is made.
        val files = RuntimeEnvironment.getTempDirectory().createIfNotExists("crocodile8.pixel_plains-dataDir").resolve("files").toFile()
        // Copying only when DIR already exists lets a first run start with empty files; the folder
        // itself is made at the end of the run.
        if (home != null && home.isDirectory) home.copyRecursively(files, overwrite = true)
        val controller = launchFromManifest()
        activity = controller.get()
        host = composeHost(activity)
        val script = System.getProperty("start.script")
        // Without a script the run is two commands: N frames, then one screenshot named screen.
        val lines = if (script != null) File(script).readLines()
        else listOf("frames " + System.getProperty("start.frames", "60"), "shot screen")
        for ((index, raw) in lines.withIndex()) {
            // Text after # is dropped and the rest is split on runs of whitespace, so "tap 360 800
            // # centre" gives tap, 360 and 800.
            val words = raw.substringBefore('#').trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
            if (words.isEmpty()) continue
            val args = words.drop(1)
            println("[start] " + words.joinToString(" "))
            // A missing argument throws IndexOutOfBoundsException and a non-number throws
            // NumberFormatException, either one ending the run; drag's fifth word, the frame
            // count, defaults to 10.
            when (words[0]) {
                "frames" -> repeat(args[0].toInt()) { frame() }
                "tap" -> tap(args[0].toFloat(), args[1].toFloat())
                "drag" -> drag(args[0].toFloat(), args[1].toFloat(), args[2].toFloat(), args[3].toFloat(), args.getOrNull(4)?.toInt() ?: 10)
                "pause" -> controller.pause()
                "resume" -> controller.resume()
                "shot" -> shot(args.getOrNull(0) ?: "screen")
                else -> error("${script}:${index + 1}: unknown command '${words[0]}'")
            }
        }
        // The activity goes through pause, stop and destroy before the files are copied, so the
        // copy is taken after those callbacks have run.
        controller.pause().stop().destroy()
        if (home != null) {
            // Region files of chunks let go of are written in the background (WorldLoader's cache holds them till then).
            val end = System.currentTimeMillis() + 10_000
            // Polls every 10 ms for at most 10 seconds; at the deadline the files are copied even
            // if the cache is not yet empty.
            while (app.board.WorldLoader.cache.isNotEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
            home.mkdirs()
            files.copyRecursively(home, overwrite = true)
            println("[start] saved the app's files to ${home.path}")
        }
    }

    /** One frame: 16 ms pass on the main thread's clock and in real time (for the background loops), then the screen renders. */
    private fun frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(16)
        // The looper advance also moved SystemClock.uptimeMillis, the time renderFrame hands to
        // the scene, so animations step 16 ms per frame.
        host.renderFrame()
    }

    private fun touch(action: Int, downTime: Long, x: Float, y: Float) {
        // Coordinates are window pixels (720 x 1600 on SCREEN). Every event of one gesture shares
        // the same downTime, which marks them as one press.
        val event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0)
        activity.window.decorView.dispatchTouchEvent(event)
        event.recycle()
    }

    private fun tap(x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, down, x, y)
        // A frame between press and release lets the press render and its effects run before the
        // finger lifts.
        frame()
        touch(MotionEvent.ACTION_UP, down, x, y)
        frame()
    }

    /** Presses at (x1, y1), moves to (x2, y2) over the given frames, holds there for as many, and lets go. */
    private fun drag(x1: Float, y1: Float, x2: Float, y2: Float, frames: Int) {
        val down = SystemClock.uptimeMillis()
        touch(MotionEvent.ACTION_DOWN, down, x1, y1)
        frame()
        for (i in 1..frames) {
            // Even steps that end on the target: from (0, 0) to (100, 0) over 4 frames the moves
            // land at 25, 50, 75 and 100. With 0 frames no move is sent at all.
            touch(MotionEvent.ACTION_MOVE, down, x1 + (x2 - x1) * i / frames, y1 + (y2 - y1) * i / frames)
            frame()
        }
        repeat(frames) { frame() }
        touch(MotionEvent.ACTION_UP, down, x2, y2)
        frame()
    }

    /** Draws the whole window (the Compose host draws its frame in it) and writes it as out/<name>.png. */
    private fun shot(name: String) {
        val decor = activity.window.decorView
        // The decor's size is the laid-out window, 720 x 1600 pixels on SCREEN; before layout it
        // is 0, and createBitmap throws.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        // Drawing the decor runs ComposeView.onDraw, which renders a fresh frame at the current
        // clock and paints it in.
        decor.draw(Canvas(bitmap))
        // The Android bitmap reaches Skia through asImageBitmap and is encoded as PNG;
        // encodeToData gives null on failure, which !! turns into an exception.
        val png = Image.makeFromBitmap(bitmap.asImageBitmap().asSkiaBitmap()).encodeToData(EncodedImageFormat.PNG)!!
        out.mkdirs()
        // A later shot with the same name overwrites this file.
        val file = File(out, "$name.png")
        file.writeBytes(png.bytes)
        println("[start] wrote ${file.path} (${decor.width} x ${decor.height})")
    }
}
