/*
 * Click handler that queues the click sound on the sound manager's scope when sound is on. Then,
 * if enabled, it sets the progress state to amount on reset, or else adds 50.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.audio.SoundEffect
import app.game.FeatureFlags
import app.sound.SoundPlayJob
import app.sound.SoundRegistry
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdjustProgressAction(
    val enabled: Boolean,
    val progressState: MutableState<Int>,
    val reset: Boolean,
    val amount: Int
) : () -> Unit {

    override fun invoke() {
        val sound = SoundEffect.CLICK
        if (FeatureFlags.soundEnabled.value) {
            val manager = SoundRegistry.soundManager
            // With no registered manager the sound is skipped, but the progress update below still
            // runs.
            if (manager != null) {
                manager.scope.launch(
                    Dispatchers.Default,
                    CoroutineStart.DEFAULT,
                    SoundPlayJob(manager, sound, 1.0f, null)
                )
            }
        }
        if (enabled) {
            if (reset) {
                progressState.value = amount
            } else {
                // The step is fixed at 50 and amount is read only on reset; for example, 120
                // becomes 170.
                progressState.value = progressState.value + 50
            }
        }
    }
}
