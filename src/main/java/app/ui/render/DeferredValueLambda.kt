package app.ui.render

import app.game.FeatureFlags
import app.ui.DialogState
import app.sound.SoundRegistry
import kotlin.jvm.internal.Lambda
import app.sound.SoundPlayJob
import androidx.compose.runtime.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.audio.SoundEffect

/**
 * The mode value picks which branch invoke runs. Modes 0 and 1 wrap the state's Logger, mode 2
 * calls the stored Action1, and any other mode handles the sound threshold.
 */
class DeferredValueLambda(val state: State<*>, val mode: Int): Lambda<Any?>(0), Function0<Any?> {

  override fun invoke(): Any? =
    when(mode) {
      else -> {
        // Below 0.2 nothing happens and Unit is returned. At 0.2 or above, the banner is always
        // cleared, whether or not a sound plays.
        if((state.value as Number).toFloat() >= 0.2f) {
          val effect = SoundEffect.DEFAULT
          if(FeatureFlags.soundEnabled.value) {
            val player = SoundRegistry.soundManager
            // With no player in SoundRegistry.soundManager, the sound is skipped, but the banner is still cleared.
            if(player != null) {
              val dispatcher = Dispatchers.Default
              val task = SoundPlayJob(player, effect, 1f, null)
              player.scope.launch(dispatcher, block = task)
            }
          }
          DialogState.activeBanner.value = null
        }
        Unit
      }
    }

}
