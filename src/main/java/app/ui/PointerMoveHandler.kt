package app.ui

import androidx.compose.ui.geometry.Offset
import app.game.GameState

internal class PointerMoveHandler : (Offset) -> Unit {
    /**
     * Writes the position through DragGestureCollector so DragGestureCollector and GameState.pointer always hold
     * the same coordinates.
     */
    override fun invoke(position: Offset) {
        DragGestureCollector.startX = position.x
        DragGestureCollector.startY = position.y
        val pointer = GameState.pointer
        pointer.x = DragGestureCollector.startX
        pointer.y = DragGestureCollector.startY
    }
}
