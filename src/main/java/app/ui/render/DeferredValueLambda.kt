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
 * The swipe-to-dismiss check of the banner: once the state reaches 0.2 it plays the default sound
 * and clears the banner. The mode is kept but every mode takes this branch.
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
