package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TypewriterEffect(
    private val textFlow: MutableState<String>,
    private val fullText: String,
) {
    suspend fun run(scope: CoroutineScope) {
        delay(400)
        // Typing resumes from the current length, so any existing text counts as already typed.
        while (textFlow.value.length < fullText.length) {
            textFlow.value = textFlow.value + fullText[textFlow.value.length]
            delay(10)
        }
    }
}
