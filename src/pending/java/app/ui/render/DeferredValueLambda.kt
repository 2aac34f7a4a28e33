package app.ui.render

import app.game.FeatureFlags
import app.ui.DialogState
import callback.Action1
import callback.Logger
import com.google.android.gms.internal.play_billing.y2_2
import com.google.android.gms.internal.play_billing.z_2
import kotlin.jvm.internal.Lambda
import layout.Value
import player.PlaySoundTask
import player.ScopedSoundPlayer
import provider.ContentRegistry
import runtime.State
import shared.Dispatch
import sounds.Sound

/**
 * The mode value picks which branch invoke runs. Modes 0 and 1 wrap the state's Logger, mode 2
 * calls the stored Action1, and any other mode handles the sound threshold.
 */
class DeferredValueLambda(val state: State<*>, val mode: Int): Lambda<Any?>(0), Action1 {

  override fun invoke(): Any? =
    when(mode) {
      0 -> {
        ItemContent(state.value as Logger)
      }
      1 -> {
        ContentRegistry(state.value as Logger)
      }
      2 -> {
        (state.value as Action1).invoke() as Value?
      }
      else -> {
        // Below 0.2 nothing happens and Unit is returned. At 0.2 or above, the banner is always
        // cleared, whether or not a sound plays.
        if((state.value as Number).toFloat() >= 0.2f) {
          val flow = Sound.DEFAULT
          if(FeatureFlags.defaultFlow.value as Boolean) {
            val output = z_2.g
            // With no player in z_2.g, the sound is skipped, but the banner is still cleared.
            if(output != null) {
              val player = output as ScopedSoundPlayer
              val dispatcher = Dispatch.BACKGROUND
              val task = PlaySoundTask(player, flow, 1f, null)
              y2_2.n0(player.scope, dispatcher, 0, task, 2)
            }
          }
          DialogState.activeBanner.value = null
        }
        Unit
      }
    }

}
