/*
 * Suspending job that animates a fraction from 0 to 1 over 500 ms after a 500 ms delay;
 * OffsetHandler writes the matching 0..max integer into state on each frame.
 */
package app.ui

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class AnimateJob(private val max: Int, private val state: MutableState<Int>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val spec = tween<Float>(durationMillis = 500, delayMillis = 500)
        val handler = OffsetHandler(state, max)
        animate(0f, 1.0f, animationSpec = spec, block = handler)
    }
}
