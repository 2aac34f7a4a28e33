/*
 * Checks that TypewriterEffect carries on from the text already shown, "He", and that the state
 * holds the full "Hello" once run returns.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class TypewriterEffectTest {
    @Test
    fun typesTheRestOfTheTextAfterWhatIsShown() = runBlocking {
        val shown = mutableStateOf("He")
        TypewriterEffect(shown, "Hello").run(this)
        assertEquals("Hello", shown.value)
    }
}
