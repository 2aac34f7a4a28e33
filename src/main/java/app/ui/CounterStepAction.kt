/*
 * Click handler that plays a click sound and then, only when enabled, changes a shared integer
 * counter: kind 0 subtracts one, kind 1 sets it to 1, and any other kind adds one. The sound plays
 * even when the action is disabled.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.audio.SoundEffect
import app.game.FeatureFlags
import app.sound.SoundPlayJob
import app.sound.SoundRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CounterStepAction(
    private val enabled: Boolean,
    private val counter: MutableState<Int>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val sound = SoundEffect.CLICK
        when (kind) {
            0 -> {
                playSound(sound)
                if (enabled) counter.value = counter.value - 1
            }
            1 -> {
                playSound(sound)
                if (enabled) counter.value = 1
            }
            else -> {
                playSound(sound)
                if (enabled) counter.value = counter.value + 1
            }
        }
    }

    private fun playSound(sound: SoundEffect) {
        // Playback is skipped when the sound flag is off or no sound manager is registered; launch
        // returns without waiting for the sound to finish.
        if (FeatureFlags.soundEnabled.value) {
            val manager = SoundRegistry.soundManager
            if (manager != null) {
                val dispatcher = Dispatchers.Default
                val job = SoundPlayJob(manager, sound, 1f, null)
                manager.scope.launch(dispatcher, block = job)
            }
        }
    }
}
