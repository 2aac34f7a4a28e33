/*
 * Launches the world's frame loop as a child of the caller's scope; cancelling that scope stops
 * it.
 */
package app.board

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the world (AndroidApp's start): the frame loop (player, chunk streaming, frames and queued
 * tasks) in a coroutine of `scope` on Dispatchers.Default. Each frame steps every entity once
 * (BoardUpdater.runFrame); the second loop (GameLoop, in src/pending) stepped them
 * again on its own clock and is not started.
 */
fun startWorldLoops(scope: CoroutineScope) {
    // GameCycleInit gets the launched coroutine's own scope, so anything it launches is a child of
    // this coroutine.
    scope.launch(Dispatchers.Default) { GameCycleInit(this) }
}
