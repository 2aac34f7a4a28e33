/*
 * Connects Compose's drag detector to the shared DragGestureCollector, so starts, moves, ends and
 * cancels all reach that one object through small handler classes. collect suspends inside
 * detectDragGestures, so it needs a PointerInputScope, such as the one a pointerInput block
 * provides.
 */
package app.ui

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.ui.input.pointer.PointerInputScope

class DragInputHandler {
    suspend fun collect(scope: PointerInputScope) {
        val collector = DragGestureCollector
        val start = collector::onDragStart
        // Kinds 0 and 1 take identical paths in GestureEndHandler.
        val end = GestureEndHandler(collector, 0)
        val cancel = GestureEndHandler(collector, 1)
        // Moves are forwarded through their own handler to the same collector.
        val move = DragMoveHandler(collector)
        // Keeps handling drags until the pointer input scope is cancelled.
        scope.detectDragGestures(
            onDragStart = start,
            onDragEnd = end,
            onDragCancel = cancel,
            onDrag = move
        )
    }
}
