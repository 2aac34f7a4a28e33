/*
 * Draws the tappable name badge for a building kind inside a Box scope. It is a fixed-size rounded
 * panel whose centred label comes from typeState and whose tap runs a BuildingAction built from
 * index.
 */
package app.ui

import app.theme.AppColors
import app.theme.AppShapes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle

/**
 * size is the badge width in dp. index only chooses the tap action, while the label is read from
 * typeState on each recomposition, so the two follow separate values if callers pass different
 * ones.
 */
class BuildingNameBadge(
    private val size: Float,
    private val index: Int,
    private val typeState: MutableState<Int>,
) : BoxContentFunction {
    @Composable
    override fun invoke(scope: BoxScope) {
        // The height is fixed at 40 dp whatever the label, and only the width comes from size.
        val boxModifier = Modifier.width(size.dp).height(40.dp)
            .background(AppColors.badgeBackground, AppShapes.badge)
        // Remembered per index, so the click action is rebuilt only when the index changes.
        val onClick = remember(index) { BuildingAction(index, 3) }
        // The whole badge is the click target; the remembered action object is called through a
        // plain lambda.
        Box(boxModifier.clickable(onClick = { onClick() })) {
            val textModifier = Modifier.wrapContentSize().align(Alignment.Center).labelStyle()
            // Values 1 to 7 map to fixed labels. Any other value, including 0 and negatives, shows
            // "?".
            val label = when (typeState.value) {
                1 -> "MARKET"
                2 -> "BOARD"
                3 -> "TRADER"
                4 -> "ARMORY"
                5 -> "WORKSHOP"
                6 -> "CARGO"
                7 -> "MECHANIC"
                else -> "?"
            }
            Text(label, textModifier, style = itemNameStyle())
        }
    }
}
