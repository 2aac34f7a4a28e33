/*
 * Holds the build bar's gap, cell sizes and colour, its fade specs, a box that runs a tap, and the
 * card's Build or Remove label. Cells and the selected card get the HUD's notched corners through
 * ModifierHelper's clip.
 */
package app.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.Style
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle

// The build bar's sizes, shapes and small parts (BuildMenu, BuildMenuItem). The values are lost;
// they are chosen so a cell fits the 80 dp bar with one gap above and below (80 - 2 * 8 = 64).

object ModifierHelper {
    /** The gap between the bar's cells and around the selected card. */
    val gap: Dp = 8.dp

    /** The notched panel shape of the HUD (Style.panelShape). */
    @JvmStatic fun rounded(modifier: Modifier): Modifier = modifier.clip(Style.panelShape)

    /** A build cell's base: the same notched corners. */
    @JvmStatic fun cellBase(modifier: Modifier): Modifier = rounded(modifier)
}

object DimensionConstants {
    /** A cell is as tall as the bar's inner height (innerHeight in BuildMenu). */
    val cellOuter: Dp = 64.dp
    val cellInner: Dp = 8.dp
    /**
     * copy swaps only the alpha, giving black at 40 percent.
     */
    val cellBackground: Color = Color(0xFF000000).copy(alpha = 0.4f)
}

/** The build bar fades in and out (200 ms, chosen). */
object HudAnimations {
    /**
     * tween(200) runs for 200 ms with the default FastOutSlowIn easing. enter and exit are
     * separate, so either can be tuned alone.
     */
    @JvmField val enter: FiniteAnimationSpec<Float> = tween(200)
    @JvmField val exit: FiniteAnimationSpec<Float> = tween(200)
}

/** A box that runs onClick when tapped (the build card's build button). */
@Composable
fun ClickableBox(modifier: Modifier, onClick: () -> Any?, content: @Composable BoxScope.() -> Unit) {
    // Whatever onClick returns is dropped. The tap target is the whole box, as the caller's
    // modifier sizes it.
    Box(modifier.clickable { onClick() }, content = content)
}

/** The build card's button: "Remove" for the remove option, else "Build". */
@Composable
fun BoxScope.BuildButtonContent(option: SelectedItemInfo) {
    // Only isRemoval is read. The label is centred after a 4 dp inset and styled with
    // itemNameStyle plus labelStyle.
    Box(Modifier.fillMaxSize().padding(4.dp)) {
        Text(
            if (option.isRemoval) "Remove" else "Build",
            Modifier.wrapContentSize().align(Alignment.Center).labelStyle(),
            style = itemNameStyle()
        )
    }
}
