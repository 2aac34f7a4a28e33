package app.billing.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.factory.ButtonRowComposable
import app.graphics.LabelProvider
import androidx.compose.foundation.layout.BoxScope
import app.text.TextComposable
import app.theme.render
import app.ui.drawHud

class BillingContentLambda(
    private val kind: Int,
    private val content: BoxScope
) {
    @Composable fun render() {
        // Kind 0 draws the HUD directly, and any other kind wraps a kind 0 instance in a text
        // composable that is remembered once, with no keys.
        when (kind) {
            0 -> content.drawHud()
            else -> remember { TextComposable(LabelProvider.defaultLabel, ButtonRowComposable.buttonRowSpacing(20), style = ResourceRegistry.defaultStyle) }.render { BillingContentLambda(0, content).render() }
        }
    }
}
