/*
 * Animation callback that clamps fraction times value into 0..value and stores it in state; for
 * example, fraction 0.5 with value 40 stores 20.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class OffsetHandler(
    private val state: MutableState<Int>,
    private val value: Int,
) : (Float, Float) -> Unit {

    override fun invoke(fraction: Float, velocity: Float) {
        state.value = (fraction * value).toInt().coerceIn(0, value)
    }
}
