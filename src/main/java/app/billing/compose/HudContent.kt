/*
 * Draws the HUD into the given BoxScope, either directly or nested once inside a text composable
 * set up with white 20.sp text and AppFonts.defaultStyle. The nested call always uses kind 0, so
 * the nesting never goes deeper than one level.
 */
package app.billing.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.layout.BoxScope
import app.text.TextComposable
import app.theme.AppFonts
import app.ui.drawHud

class HudContent(
    private val kind: Int,
    private val boxScope: BoxScope
) {
    @Composable fun render() {
        // Kind 0 draws the HUD directly, and any other kind wraps a kind 0 instance in a text
        // composable that is remembered once, with no keys.
        when (kind) {
            0 -> boxScope.drawHud()
            else -> remember { TextComposable(Color.White, 20.sp, style = AppFonts.defaultStyle) }.render { HudContent(0, boxScope).render() }
        }
    }
}
