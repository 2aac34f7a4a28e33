/*
 * Renders a button row when variant is 0, otherwise a text label whose string comes from
 * LabelProvider built with the style holder.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.factory.ButtonRowComposable
import app.skin.Color2

class LabelRenderer(
    val modifier: Modifier = Modifier,
    val style: TextStyleHolder,
    val variant: Int,
) {
    @Composable
    fun renderLabel() = when (variant) {
        // Button row
        0 -> ButtonRowComposable.row(modifier, style)
        // Label whose text is derived from the holder
        else -> run {
            // derivedStateOf recomputes the text only when state read inside LabelProvider
            // changes, and remember keeps it across recompositions.
            val statsText = remember { derivedStateOf(LabelProvider(style, 2)) }
            androidx.compose.material3.Text(text = statsText.value, modifier = modifier, color = Color2.textColor)
        }
    }
}
