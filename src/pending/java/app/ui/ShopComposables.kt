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

@Composable fun ProductCard(uiState: LogLevel, state: Int) {
    // Keyed on uiState so the combined flow is built again only when uiState changes. A new flow
    // on every recomposition would restart collection.
    val listState = remember(uiState) {
        combine(GameState.allItemsState, GameState.progressFlow()) { inventory, progress ->
            GameState.entriesFor(uiState, inventory, progress)
        }
    }.collectAsState(emptyList())
    LazyRow(
        modifier = Modifier.width(290.dp),
        contentPadding = PaddingValues(top = ContentTopPadding, bottom = BaseSpacing * 2.0f),
        horizontalArrangement = Arrangement.spacedBy(3.0f * BaseSpacing)
    ) { items(listState.value) { entry -> ProductGestureBox(entry, state) } }
}

/**
 * Clicking the banner opens the dialog for its own type, and the label is the enum name.
 */
@Composable fun TypeBanner(type: LogLevel) = ColoredSurface(
    onClick = { DialogState.addDialog(type) },
    padding = 0.dp
) {
    Text(type.name)
}
