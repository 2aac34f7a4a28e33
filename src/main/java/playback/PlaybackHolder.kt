package playback

import kotlinx.coroutines.flow.MutableStateFlow

/** The background music's state: what to play and whether to play it now (AudioEngine follows both). */
object PlaybackHolder {
    /** Names of res/raw tracks, played in order and from the top again; AndroidApp sets listOf("song1"). */
    @JvmField
    var playlist: List<String> = emptyList()

    /** True while the game screen is in front: MainActivity sets it on resume and clears it on pause. */
    @JvmField
    val isPlaying = MutableStateFlow(false)
}
