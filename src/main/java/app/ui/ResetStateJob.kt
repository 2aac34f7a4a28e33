/*
 * Suspending job that clears the map overlay icons and labels, refills the type buckets and moves
 * the camera onto the player. Unless the clock is paused, it then sends redraw signals.
 */
package app.ui

import app.board.BoardUpdater
import app.board.UpdateMode
import app.game.GameState
import app.game.GameClock
import app.game.update
import app.game.WorldGrid
import app.game.TypeBuckets
import kotlinx.coroutines.CoroutineScope

internal class ResetStateJob(private val buckets: TypeBuckets) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        MapOverlays.iconItems.clear()
        MapOverlays.labelItems.clear()
        // The same refill as the world canvas: MapOverlays.objectInView / attachedInView filter the decors.
        buckets.update()
        val camera = CameraHolder.camera
        camera.x = GameState.playerX
        camera.y = GameState.playerY
        if (!GameClock.paused) {
            // A frame request goes out only in BY_REQUEST mode. trySend does not suspend and drops
            // the signal when the channel cannot take it.
            if (BoardUpdater.mode == UpdateMode.BY_REQUEST) BoardUpdater.frameRequests.trySend(Unit)
            BubbleRegistry.events.trySend(Unit)
            BubbleStore.signals.trySend(Unit)
        }
    }
}
