package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Counts clicks while the selected index still matches this target.
 */
class ClickCounterAction(
    val targetIndex: Int,
    val indexState: MutableState<Int>,
    val countState: MutableState<Int>,
    val scope: CoroutineScope
) : () -> Unit {

    override fun invoke() {
        if (targetIndex == indexState.value) {
            countState.value = countState.value + 1
            // Checks for exactly 5, so the launch runs once on the fifth click and not on later
            // ones.
            if (countState.value == 5) {
                com.google.android.gms.internal.play_billing.y2_2.n0(
                    scope,
                    null,
                    0,
                    CreditsChipCoroutine(2, null),
                    3
                )
            }
        } else {
            // A mismatch clears the selection to -1 but keeps the count.
            indexState.value = -1
        }
    }
}
