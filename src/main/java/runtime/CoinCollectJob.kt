package runtime

import animation.AnimationSpec
import app.board.startWorldLoops
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The loop AndroidApp launches in AppLifecycle.scope with AnimationSpec(4, 40f). The smallest form of the
 * class (start issue), in the launch-block shape AndroidApp uses. It starts the world: the frame loop
 * (GameCycleInit: the player, chunk streaming, frames) and the entity loop (GameLoop).
 */
class CoinCollectJob(private val spec: AnimationSpec) : suspend (CoroutineScope) -> Unit {
    // The launch-block form its caller uses: launch(block = CoinCollectJob(spec, null)).
    constructor(spec: AnimationSpec, completion: Continuation<*>?) : this(spec)

    override suspend fun invoke(scope: CoroutineScope) {
        startWorldLoops(scope)
    }
}
