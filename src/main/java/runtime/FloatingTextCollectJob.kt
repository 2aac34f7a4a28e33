/*
 * A suspend function object, so it can be handed straight to launch as the coroutine block. invoke
 * suspends inside collectFloatingTexts for as long as that call runs.
 */
package runtime

import animation.FloatingTextFilter
import app.billing.compose.collectFloatingTexts
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The loop AndroidApp launches in AppLifecycle.scope beside the floating texts' animation loop, as ObserveFlowJob
 * sits beside the particle loop: it collects the floating texts sent to Notifier into the shown ones, through
 * the filter [spec].
 */
class FloatingTextCollectJob(private val spec: FloatingTextFilter) : suspend (CoroutineScope) -> Unit {
    // The launch-block form its caller uses: launch(block = FloatingTextCollectJob(spec, null)).
    constructor(spec: FloatingTextFilter, completion: Continuation<*>?) : this(spec)

    /**
     * The scope argument is unused, and the call returns only when collectFloatingTexts returns or
     * throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        collectFloatingTexts(spec)
    }
}
