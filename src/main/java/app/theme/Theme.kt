/*
 * Defines the theme's concrete colours, the notched panel shape, dp sizes and the font as
 * constants that Controls.kt and the screens alias. Several names share a value but are kept in
 * separate vals, so each can change alone. AppFonts copies ResourceRegistry.fontFamily once, when
 * the object is first used, and later changes there are not seen.
 */
package app.theme

import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.billing.compose.ResourceRegistry

// The app theme: colours, shapes, sizes and fonts the screens read as app.theme.* (and ui.* or
// bare names in app.ui). The values are lost; they are chosen to fit the HUD colours in
// HudScreenKt (greys 0x666666 / 0x555555 / 0x272727, accent 0xBA6600) and the notched corners of
// AppBorders.

/** The app font. */
object AppFonts {
    /** The app's font: ResourceRegistry.fontFamily (res/font/main.ttf). */
    @JvmField val main: FontFamily = ResourceRegistry.fontFamily
    /**
     * Body is the same FontFamily object as main.
     */
    @JvmField val Body: FontFamily = main
    /** The HUD's default text style (HudContent): the app font; colour and size come from TextComposable. */
    @JvmField val defaultStyle: TextStyle = TextStyle(fontFamily = main)
}

object Palette {
    /**
     * Colours are written as 0xAARRGGBB with alpha FF, so all of them are fully opaque.
     */
    val boxBackground = Color(0xFF555555)
    val buttonBackground = Color(0xFF666666)
    val panelBackground = Color(0xFF272727)
    /**
     * selected and selectedInner hold the same accent in separate vals, so either can change
     * without the other.
     */
    val selected = Color(0xFFBA6600)
    /** Not-highlighted entries (the cargo boxes). */
    val inactive = Color(0xFF9E9E9E)
    /** An equipped inventory cell's frame: MenuColors.darkText. */
    val darkText = app.ui.MenuColors.darkText
    /** An equipped inventory cell's inside (the accent, chosen). */
    val selectedInner = Color(0xFFBA6600)
    /** The inventory cell's level badge ("L3") and count badge ("x2") backgrounds (chosen). */
    val levelBadge = Color(0xFF272727)
    /**
     * levelBadge, countBadge and panelBackground share one dark value, kept apart for the same
     * reason.
     */
    val countBadge = Color(0xFF272727)
}

object TextColors {
    val disabled = Color(0xFF9E9E9E)
    /**
     * Muted reads disabled, so the two always match.
     */
    val Muted = disabled
}

object Style {
    /** Notched corners, as AppBorders draws them. */
    val panelShape: Shape = CutCornerShape(4.dp)
    val lineHeight: Dp = 1.dp
}

object Dimens {
    @JvmField val cornerShape: Shape = Style.panelShape
    val dividerThickness: Dp = 2.dp
    val cardHeight: Dp = 56.dp
    /**
     * The width cap that BoardPanel applies and that AppDimens, FrameSizes and DialogSize in
     * Controls.kt copy.
     */
    val panelMaxWidth: Dp = 420.dp
    /** The inventory panel's title row, taken off the grid's square section (InventoryScreen): one 40 dp row (chosen). */
    val headerHeight: Dp = 40.dp
    /** The build card's inner margins. */
    val small: Dp = 8.dp
}

object Spacing {
    val medium: Dp = 8.dp
    val framePadding: Dp = 16.dp
    val panel: Dp = 12.dp
}
