package app.ui

import app.game.GameState
import app.game.SingletonMatcher
import app.game.GameClock

// kind 0 and 1: drag end / drag cancel on DragGestureCollector; any other kind: DialogState.close
class GestureEndHandler(private val receiver: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Drag end and drag cancel run the same steps: clear steering and move
            // pointer to (-1000, -1000).
            0 -> {
                GameState.steering = false
                val point = GameState.pointer
                point.x = -1000f
                point.y = -1000f
            }
            1 -> {
                GameState.steering = false
                val point = GameState.pointer
                point.x = -1000f
                point.y = -1000f
            }
            else -> {
                // Any kind other than 0 or 1 emits infoPanel and sets DialogState.isInfoVisible to false.
                GameClock.resume(SingletonMatcher.infoPanel)
                DialogState.isInfoVisible.value = false
            }
        }
    }
}
