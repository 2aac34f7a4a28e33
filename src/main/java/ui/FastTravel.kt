/*
 * UI and helpers for the fast-travel panel. PanelEffect pauses GameClock under
 * FastTravelPanel.lock when the panel opens, and the panel's close button resumes it under the
 * same lock. Pause and resume must therefore use that one lock object. FlagSetter objects are
 * callbacks that write a shared boolean: mode 0 writes true and any other mode writes false.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.game.KeyMatcher
import app.game.GameClock
import kotlinx.coroutines.CoroutineScope
import p.DialogPanel

/** Round-button icon choice of p.DialogPanel kind 6: the close cross or the OK tick. */
class ActionButtonState(@JvmField val isClose: Boolean)

/** Mode 0 starts the fast travel (state = true); mode 1 closes the panel (state = false). */
class FlagSetter(private val state: MutableState<Boolean>, private val mode: Int) : () -> Unit {
    override fun invoke() {
        // Mode 0 gives true; any other mode, including 1, gives false.
        state.value = mode == 0
    }
}

/** Runs when the fast-travel panel opens: kind 2 pauses the game until the travel ends or the panel closes. */
class PanelEffect(private val kind: Int) {
    suspend fun run(scope: CoroutineScope) {
        // Other kinds do nothing, and the scope argument is unused.
        if (kind == 2) GameClock.pause(FastTravelPanel.lock)
    }
}

/** The radio beacon's panel: a close button over the beacon body (p.DialogPanel kind 4). */
object FastTravelPanel {
    /** The pause lock the panel takes and ProgressLoop releases on arrival. */
    @JvmField
    val lock = KeyMatcher(FastTravelPanel)

    @Composable
    fun show(onResult: () -> Unit, onClose: () -> Unit) {
        // The panel spans the full width on a 75%-opaque black backdrop, with 16 dp of padding.
        Column(Modifier.fillMaxWidth().wrapContentHeight().background(Color.Black.copy(alpha = 0.75f)).padding(16.dp)) {
            // The close box is 40 dp, aligned to the right end.
            Box(Modifier.size(40.dp).align(Alignment.End).clickable {
                // The clock resumes before onClose runs, releasing the pause that PanelEffect kind
                // 2 took with the same lock.
                GameClock.resume(lock)
                onClose()
            }) { DialogPanel(ActionButtonState(true), 6).boxContent(this) }
            // The body gets the lock object itself, so it can end the pause on arrival.
            DialogPanel(lock, 4).columnContent(this)
        }
    }
}
