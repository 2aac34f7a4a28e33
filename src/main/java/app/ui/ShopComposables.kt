/*
 * Defines two shop colours and TypeBanner, a ColoredSurface with no padding that labels itself
 * with the given dialog kind's name. Each tap calls DialogState.addDialog with that kind, not the
 * addDialogIfAbsent variant.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.game.GameState
import app.widget.ColoredSurface
import kotlinx.coroutines.flow.combine

val ColorHighlight = Color(0xFF3F7055)
val ColorShadow = Color(0xFF507D64)

// ProductCard (the station list) is ui.UpgradeItems.list; LevelRowPreview calls it there.

@Composable fun TypeBanner(type: DialogKind) = ColoredSurface(
    onClick = { DialogState.addDialog(type) },
    padding = 0.dp
) {
    // The label is type.name as it stands, with no formatting or translation.
    Text(type.name)
}
