package app.ui

import app.game.GameState
import app.game.SingletonMatcher
import app.game.SourceLauncher

// kind 0 and 1: drag end / drag cancel on DragGestureCollector; any other kind: DialogState.close
class GestureEndHandler(private val receiver: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Drag end and drag cancel run the same steps: clear questActive and move
            // offscreenPoint to (-1000, -1000).
            0 -> {
                GameState.questActive = false
                val point = GameState.offscreenPoint
                point.x = -1000f
                point.y = -1000f
            }
            1 -> {
                GameState.questActive = false
                val point = GameState.offscreenPoint
                point.x = -1000f
                point.y = -1000f
            }
            else -> {
                // Any kind other than 0 or 1 emits thirdMatcher and sets DialogState.isInfoVisible to false.
                SourceLauncher.launchEmit(SingletonMatcher.thirdMatcher)
                DialogState.isInfoVisible.value = false
            }
        }
    }
}
