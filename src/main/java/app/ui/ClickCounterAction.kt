package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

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
                scope.launch(
                    EmptyCoroutineContext,
                    CoroutineStart.DEFAULT,
                    // CreditsChipCoroutine (the opened cargo's reward) is lost: the credits popup
                    // ActionRunnable launches after its reward is taken.
                ) { CreditPopupCoroutine(10)(this) }
            }
        } else {
            // A mismatch clears the selection to -1 but keeps the count.
            indexState.value = -1
        }
    }
}
