package app.ui

import app.board.BoardUpdater
import app.board.UpdateMode
import app.game.GameState
import app.game.RunState
import app.game.TypeBuckets
import app.game.WorldGrid
import kotlinx.coroutines.CoroutineScope

internal class ResetStateJob(private val repository: TypeBuckets) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Cleared before the grid reloads so no row or cell from the previous state remains.
        PreviewCache.rows.clear()
        PreviewCache.cells.clear()
        WorldGrid.instance.load(repository, PreviewCache.primaryIcons, PreviewCache.secondaryIcons)
        val camera = CameraHolder.camera
        camera.x = GameState.startX
        camera.y = GameState.startY
        // The camera resets even when refresh is suppressed. BoardUpdater gets a request only in
        // BY_REQUEST mode.
        if (!RunState.suppressRefresh) {
            if (BoardUpdater.mode == UpdateMode.BY_REQUEST) BoardUpdater.requests.trySend(Unit)
            BubbleRegistry.events.trySend(Unit)
            BubbleStore.signals.trySend(Unit)
        }
    }
}
