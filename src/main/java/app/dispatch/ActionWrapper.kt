package app.dispatch

import app.audio.SoundEffect.CLICK
import app.game.FeatureFlags
import app.sound.SoundPlayJob
import app.sound.SoundRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActionWrapper(
    val action: () -> Any?,
    val wrapType: Int
) : () -> Any? {
    fun invokeAction() {
        // Every type except 8 first launches the feedback job when the setting is on
        if (wrapType != 8 && FeatureFlags.soundEnabled.value) {
            val manager = SoundRegistry.soundManager
            // A null manager skips only the feedback; the action still runs.
            if (manager != null) {
                manager.scope.launch(Dispatchers.Default) { SoundPlayJob(manager, CLICK, 1.0f).run() }
            }
        }
        action.invoke()
    }

    override fun invoke(): Any? {
        return when (wrapType) {
            // Types 0 to 4 return the action's result directly, with no feedback job.
            0, 1, 2, 3, 4 -> action.invoke()
            else -> {
                invokeAction()
                Unit
            }
        }
    }
}
