/*
 * Fixed dp sizes and one color, grouped into singleton objects so grid code reads them as
 * Constants.frameWidth, GridDimens.barHeight or IconSizes.item. None of them is Compose state, so
 * nothing recomposes when they are read.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Palette

// The inventory grid cell's sizes and the frame width that ItemRowContent and ShadowDrawer read.
// The values are lost; chosen to fit ShadowDrawer's comment (r = 4) and the 24 dp item icons.

object Constants {
    /** The width of a cell's (and a shadowed box's) frame. */
    val frameWidth: Dp = 4.dp
}

object GridDimens {
    /** The strip along an inventory cell's bottom. */
    val barHeight: Dp = 8.dp
}

object IconSizes {
    val item: Dp = 32.dp
    /** Currencies (ids 201..206) use a larger icon. */
    val currency: Dp = 40.dp
}

/** An unequipped inventory cell's inside. */
val panelUnselectedColor: Color = Palette.boxBackground
