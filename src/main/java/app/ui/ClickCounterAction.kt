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
                // CreditsChipCoroutine (the opened cargo's reward) is lost: chosen, the credits
                // reward ActionRunnable 0 pays (10 credits, saved, then its popup).
                ActionRunnable(scope, 0)()
            }
        } else {
            // A mismatch clears the selection to -1 but keeps the count.
            indexState.value = -1
        }
    }
}
