package app.ui

import app.board.BoardUpdater
import app.board.UpdateMode
import app.game.GameState
import app.game.SourceLauncher
import app.game.update
import app.game.WorldGrid
import app.game.TypeBuckets
import kotlinx.coroutines.CoroutineScope

internal class ResetStateJob(private val repository: TypeBuckets) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cleared before the grid reloads so no row or cell from the previous state remains.
        MapOverlays.iconItems.clear()
        MapOverlays.labelItems.clear()
        // The same refill as the world canvas: MapOverlays.iconBoundsFn / labelBoundsFn filter the decors.
        repository.update()
        val camera = CameraHolder.camera
        camera.x = GameState.startX
        camera.y = GameState.startY
        // The camera resets even when refresh is suppressed. BoardUpdater gets a request only in
        // BY_REQUEST mode.
        if (!SourceLauncher.isRunning) {
            if (BoardUpdater.mode == UpdateMode.BY_REQUEST) BoardUpdater.frameRequests.trySend(Unit)
            BubbleRegistry.events.trySend(Unit)
            BubbleStore.signals.trySend(Unit)
        }
    }
}
