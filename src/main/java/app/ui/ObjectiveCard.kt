/*
 * Shows a hunt objective's progress and optional reward on the bulletin board, and handles
 * claiming it. ObjectiveCard and ClaimObjectiveAction both price the reward through
 * objectiveReward, so the amount shown and the amount paid always agree: 5 enemies required gives
 * 50. Claiming a done objective pays credits into GameState, raises objectivesDone and drops the
 * quest from ObjectiveTracker's hunt list, and then the board offer is hidden. imagePainter and
 * colorOverlay supply the board's picture and its darkening.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import app.board.ObjectiveTracker
import app.board.Quest
import app.game.GameState
import app.shop.CurrencyType
import app.sprite.SpriteKind
import app.theme.Style
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle
import kotlinx.coroutines.CoroutineScope

/** The reward of a hunt objective is lost; chosen: 10 gold per enemy asked. */
fun objectiveReward(quest: Quest): Int = quest.quantityRequired * 10

/** The objective card of the bulletin board: progress, and the reward when showReward. */
@Composable
fun ObjectiveCard(scope: ColumnScope, quest: Quest, showReward: Boolean) {
    // background comes before padding, so the half-transparent black panel includes the 8 dp inset
    // around the text.
    Text(
        "Defeat enemies: ${quest.quantityDone} / ${quest.quantityRequired}",
        Modifier.fillMaxWidth().background(Color.Black.copy(alpha = 0.5f), Style.panelShape).padding(8.dp).labelStyle(),
        style = itemNameStyle(),
    )
    // When showReward is false this line is left out, so the column holds only the progress line.
    if (showReward) Text("Reward: ${objectiveReward(quest)} gold", Modifier.labelStyle(), style = itemNameStyle())
}

/**
 * The board's "Get reward"/"OK": a done objective pays its reward, counts as done (qd) and leaves
 * the list; either way the board's offer (isBoardOfferVisible) closes.
 */
class ClaimObjectiveAction(
    private val kind: Int,
    private val quest: Quest,
    private val scope: CoroutineScope,
    private val done: Boolean,
) : () -> Unit {
    override fun invoke() {
        // A not-done objective skips payment and the list change, and only the offer closes.
        if (done) {
            GameState.addCurrency(CurrencyType.CREDITS, objectiveReward(quest), true)
            GameState.objectivesDone++
            @Suppress("UNCHECKED_CAST")
            val flow = ObjectiveTracker.huntObjectivesFlow as kotlinx.coroutines.flow.MutableStateFlow<List<Quest>>
            // List minus removes only the first element equal to quest and yields a new list.
            // Assigning that list to value is what notifies the flow's collectors.
            flow.value = flow.value - quest
        }
        DialogState.isBoardOfferVisible.value = false
    }
}

/** A sprite as a Painter (the board's picture). */
fun imagePainter(kind: SpriteKind): Painter = BitmapPainter(IconBitmaps.bitmapFor(kind))

/** Draws a colour over the content (darkens the board's picture). */
fun Modifier.colorOverlay(color: Color): Modifier = drawWithContent {
    // The content is drawn first and then a full-size rectangle of color goes over it. For
    // example, black at alpha 0.4 leaves the picture at 60% brightness.
    drawContent()
    drawRect(color)
}
