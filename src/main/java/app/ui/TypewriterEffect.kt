/*
 * After a 400 ms pause, reveals the full text one character every 10 ms.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TypewriterEffect(
    private val textState: MutableState<String>,
    private val fullText: String,
) {
    suspend fun run(scope: CoroutineScope) {
        delay(400)
        while (textState.value.length < fullText.length) {
            // Because the next character is taken at the current length, any text already shown is
            // continued rather than restarted.
            textState.value = textState.value + fullText[textState.value.length]
            delay(10)
        }
    }
}
