package app.ui

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.Style

/** A picture's frame in a dialog: a 2 dp border of color in the panel shape (width chosen). */
fun Modifier.frameBorder(color: Color): Modifier = this.border(2.dp, color, Style.panelShape)

/** The item rows of the item card (ShopItemViews): as the inventory's 44 dp rows (EnemyStatsPanel.RowHeight). */
val ItemRowHeight = 44.dp
val ItemIconSize = 24.dp
val ItemSpacing = 8.dp
