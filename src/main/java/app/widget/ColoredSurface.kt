/*
 * Wraps content in a clickable Material 3 Surface tinted with ColorHighlight. The padding sits
 * inside the surface, so the padded area is also part of the tap target.
 */
package app.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.ColorHighlight

/** A clickable surface with inner padding (TypeBanner's). The colour is lost; ColorHighlight from ShopComposables is taken. */
@Composable
fun ColoredSurface(onClick: () -> Unit, padding: Dp, content: @Composable () -> Unit) {
    Surface(onClick = onClick, color = ColorHighlight) {
        Box(Modifier.padding(padding)) { content() }
    }
}
