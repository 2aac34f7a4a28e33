/*
 * Lays out the equipment column pinned to the parent column's end edge, framed by panelFrame. The
 * panel is clickable with no indication through the caller's interactionSource, so a tap shows no
 * ripple. Its children stack top to bottom, and only the last section depends on enemiesNear.
 */
package app.ui

import app.theme.Dimens
import app.theme.Spacing
import app.theme.Style
import app.ui.components.labelStyle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Right-aligned panel showing a title, the character card and a divider, then the nearby-enemies label
 * when enemiesNear is true, else the inventory grid.
 */
@Composable
fun ColumnScope.EquipmentPanel(
    interactionSource: MutableInteractionSource,
    enemiesNear: Boolean
) {
    // The fixed width comes before fillMaxWidth, so fillMaxWidth is bounded by CardWidth.
    Column(
        modifier = Modifier
            .width(CardWidth)
            .fillMaxWidth()
            .wrapContentHeight()
            .align(Alignment.End)
            .panelFrame()
            // swallows clicks so they do not reach the content below the panel
            .clickable(interactionSource = interactionSource, indication = null, onClick = {})
    ) {
        // Spacing.medium is used for both the title's outer padding and the divider's horizontal
        // inset, so the two line up.
        val padding = Spacing.medium
        // Modifier order matters here: outer padding, then the dark-gray background, then 4 dp of
        // inner padding. This draws the background inset from the panel edges and keeps the text
        // inset inside it.
        Text(
            "Equipment",
            modifier = Modifier
                .padding(start = padding, top = padding, end = padding)
                .wrapContentHeight()
                .fillMaxWidth()
                .background(Color.DarkGray, Style.panelShape)
                .padding(4.dp)
                .labelStyle(),
            textAlign = TextAlign.Center
        )

        CharacterCard()

        // The padding comes after the height, so the divider keeps its thickness while the
        // translucent background is drawn only inside the horizontal inset.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(Dimens.dividerThickness)
                .padding(horizontal = padding)
                .background(Color.White.copy(alpha = 0.25f), RectangleShape)
        )

        // The label and the grid never show together; recomposing with a new enemiesNear swaps one
        // for the other.
        if (enemiesNear) {
            EnemiesNearbyLabel()
        } else {
            InventoryGrid()
        }
    }
}
