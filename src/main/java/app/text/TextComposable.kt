/*
 * Wraps content in ProvideTextStyle with a copy of the style whose colour and size are replaced.
 * Text calls inside inherit both unless they pass their own.
 */
package app.text

import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/** The default text style around the HUD (HudContent): texts under it take the style in this colour and size. */
class TextComposable(private val color: Color, private val fontSize: TextUnit, private val style: TextStyle) {
    @Composable
    fun render(content: @Composable () -> Unit) = ProvideTextStyle(style.copy(color = color, fontSize = fontSize), content)
}
