/*
 * Holds shared UI values and ColoredSurface, which nests a ShadowedBoxContent body inside
 * BoxWithAppShadow.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object GameUiUtils {
    /**
     * Always 0; it is set only in the static initializer.
     */
    const val flags = 0
    val accentColor = Color(0xFFFFA100)

    // preview() stays in src/pending: its host and content are not joined yet.

    /**
     * BoxWithAppShadow (its shadow colour left at the default) around a ShadowedBoxContent body.
     */
    @Composable
    fun ColoredSurface(modifier: Modifier = Modifier, backgroundColor: Color, shadowColor: Color, elevation: Float, action: () -> Unit) {
        BoxWithAppShadow(modifier) {
            // The body gets the caller's background colour, action, shadow colour and elevation,
            // and render(this) draws it in the outer box's scope.
            ShadowedBoxContent(backgroundColor, action, shadowColor, elevation).render(this)
        }
    }
}
