package app.ui

import androidx.compose.ui.geometry.Offset
import app.game.GameState

internal class PointerMoveHandler : (Offset) -> Unit {
    /**
     * Writes the position through PointerState so PointerState and GameState.offscreenPoint always hold
     * the same coordinates.
     */
    override fun invoke(position: Offset) {
        PointerState.x = position.x
        PointerState.y = position.y
        val pointer = GameState.offscreenPoint
        pointer.x = PointerState.x
        pointer.y = PointerState.y
    }
}

/** The last pointer position over the world (PointerMoveHandler); GameState.offscreenPoint holds the same. */
internal object PointerState {
    var x = -1000f
    var y = -1000f
}
