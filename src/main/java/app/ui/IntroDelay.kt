package app.ui

import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState

class IntroDelay(private val alpha: MutableFloatState) {
    suspend fun run() {
        // alpha stays at 0 for one second, then rises from 0 to 1 over the following second.
        animate(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = tween(durationMillis = 1000, delayMillis = 1000)
        ) { value, _ ->
            alpha.floatValue = value
        }
    }
}
