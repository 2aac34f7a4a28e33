package app.board

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the world (AndroidApp's start): the frame loop (player, chunk streaming, frames and queued
 * tasks) and the game loop (the dt entities read), each in its own coroutine of `scope` on
 * Dispatchers.Default.
 */
fun startWorldLoops(scope: CoroutineScope) {
    scope.launch(Dispatchers.Default) { GameCycleInit(this) }
    scope.launch(Dispatchers.Default) { GameLoop(this) }
}
