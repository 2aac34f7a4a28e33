/*
 * Drives a single MediaPlayer from the playback flag. init subscribes on the main thread; play
 * opens the current track when needed and starts it; pause only pauses. Each completion releases
 * the player and opens the next index. player and track are the only shared state. scope must be
 * assigned before init, or reading the lateinit property throws.
 */
package audio

import android.media.MediaPlayer
import app.billing.compose.ResourceRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playback.PlaybackHolder

/**
 * The background-music player: it plays the tracks of PlaybackHolder.playlist (res/raw names) one after
 * the other, from the top again after the last, while PlaybackHolder.isPlaying is true, and pauses the
 * track when it turns false.
 */
object AudioEngine {
    /** The music's scope; AndroidApp makes it just before init (CoroutineScope(SupervisorJob())). */
    @JvmStatic
    lateinit var scope: CoroutineScope

    /** The player of the current track; null before the first play and between tracks. */
    @JvmStatic
    var player: MediaPlayer? = null
        private set

    private var track = 0

    /** Starts following the playing flag; the player is made on the first play, on the main thread. */
    @JvmStatic
    fun init() {
        scope.launch(Dispatchers.Main) {
            PlaybackHolder.isPlaying.collect { playing -> if (playing) play() else pause() }
        }
    }

    private fun play() {
        // A null player means that no track is open yet or that the last one has finished, so the
        // track at the stored index is opened. An empty playlist, or a track that cannot be
        // opened, leaves play with nothing to start.
        val current = player ?: open(track) ?: return
        if (!current.isPlaying) current.start()
    }

    private fun pause() {
        val current = player ?: return
        if (current.isPlaying) current.pause()
    }

    private fun open(index: Int): MediaPlayer? {
        val names = PlaybackHolder.playlist
        if (names.isEmpty()) return null
        val context = ResourceRegistry.getAppContext()
        // The modulo keeps the index in range even if the playlist has become shorter since track
        // was stored.
        val id = context.resources.getIdentifier(names[index % names.size], "raw", context.packageName)
        // MediaPlayer.create gives null where the track cannot be opened; then there is no music.
        val created = MediaPlayer.create(context, id) ?: return null
        created.setOnCompletionListener { done ->
            done.release()
            player = null
            // With three names, finishing index 2 gives (2 + 1) % 3 = 0, so the playlist starts
            // over.
            track = (index + 1) % names.size
            // The next track is opened only while the flag is still true; otherwise it stays
            // closed until the next play.
            if (PlaybackHolder.isPlaying.value) play()
        }
        player = created
        return created
    }
}
