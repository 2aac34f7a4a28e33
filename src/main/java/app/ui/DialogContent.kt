/*
 * Supplies composable content lambdas, held as values on an object so callers can pass them
 * straight into dialog and button slots as ColumnScope or RowScope content. The two level dialogs
 * read shared state from GameState.level and DialogState.currentLabel. All three dialogs route
 * their button clicks to callbacks held in DialogActions or LevelInfoActions. The debug button
 * lambdas only emit a text label and carry no click handling of their own.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.game.GameState
import app.theme.Style
import app.sprite.SpriteKind
import app.ui.components.AppText
import app.ui.components.AppButtons

/**
 * Content lambdas for dialogs, debug buttons and animated overlays.
 */
object DialogContent {
    /**
     * Stacks a centered title on a black panel-shaped background, then the plains bitmap at full
     * width with a half-transparent black frame, clipped to the panel shape and cropped by
     * ContentScale.Crop. Below come the two link buttons and OK. OK alone gets 16 dp of top
     * padding, which sets it apart from the feedback and privacy buttons.
     */
    val PixelPlainsDialogInstance: @Composable ColumnScope.() -> Unit =
        {
            Text(
                "Pixel Plains",
                AppText.labelStyle(Modifier.wrapContentHeight().fillMaxWidth().background(Color.Black, Style.panelShape).padding(4.dp)),
                textAlign = TextAlign.Center,
            )
            Image(
                IconBitmaps.bitmapFor(SpriteKind.PLAINS),
                null,
                Modifier.fillMaxWidth().wrapContentHeight().frameBorder(Color.Black.copy(alpha = 0.5f)).clip(Style.panelShape),
                contentScale = ContentScale.Crop,
            )
            AppButtons.ActionButton("Leave Feedback", onClick = DialogActions.leaveFeedback)
            AppButtons.ActionButton("Privacy policy", onClick = DialogActions.openPrivacyPolicy)
            AppButtons.ActionButton("OK", Modifier.padding(top = 16.dp), onClick = DialogActions.closePixelPlains)
        }

    /**
     * Each of these RowScope lambdas only renders its label inside whatever row the caller's
     * button provides, so the caller must supply the onClick for the button.
     */
    val MoveToQuestButton: @Composable RowScope.() -> Unit = { Text("Move to Quest") }

    val MovableTitlesButton: @Composable RowScope.() -> Unit = { Text("Movable titles") }

    val TurboButton: @Composable RowScope.() -> Unit = { Text("Turbo") }

    val NoDamageButton: @Composable RowScope.() -> Unit = { Text("No damage") }

    val UndefButton: @Composable RowScope.() -> Unit = { Text("Undef") }

    val FpsButton: @Composable RowScope.() -> Unit = { Text("FPS") }

    val CamButton: @Composable RowScope.() -> Unit = { Text("Cam") }

    val LegsButton: @Composable RowScope.() -> Unit = { Text("Legs") }

    val ScrewButton: @Composable RowScope.() -> Unit = { Text("Screw") }

    val ToCenterButton: @Composable RowScope.() -> Unit = { Text("To Center") }

    val AddResButton: @Composable RowScope.() -> Unit = { Text("Add res") }

    val ZeroResButton: @Composable RowScope.() -> Unit = { Text("0 res") }

    val ExpButton: @Composable RowScope.() -> Unit = { Text("+ Exp") }

    val ChKeyButton: @Composable RowScope.() -> Unit = { Text("+Ch/Key") }

    val QHuntButton: @Composable RowScope.() -> Unit = { Text("+Q hunt") }

    val InventoryButton: @Composable RowScope.() -> Unit = { Text("+Inv-ry") }

    val QuestDirectionButton: @Composable RowScope.() -> Unit = { Text("Quest direction") }

    /**
     * Shows the label currently stored in DialogState.currentLabel, and a null value renders as an
     * empty text line rather than failing. The title clips before drawing its background, so the
     * black fill follows the panel shape.
     */
    val CharacterLevelDialog: @Composable ColumnScope.() -> Unit =
        {
            Text(
                "Pixel plains",
                AppText.labelStyle(
                    Modifier.wrapContentHeight().fillMaxWidth().clip(Style.panelShape).background(Color.Black).padding(4.dp),
                ),
                textAlign = TextAlign.Center,
            )
            Text(DialogState.currentLabel.value ?: "", Modifier, style = AppText.itemNameStyle())
            AppButtons.ActionButton("OK", onClick = DialogActions.closeLabelDialog)
        }

    /**
     * A level of 250 or higher prints MAX, so 250 gives "Character lvl: MAX" and 12 gives
     * "Character lvl: 12". The HP bonus is the level times 3, computed in float and truncated to
     * Int, so level 12 gives +36 HP. Because remember has no keys, the bonus is computed once when
     * this content first enters composition and keeps that value on later recompositions. The
     * level line, by contrast, reads GameState.level again on every pass.
     */
    val CharacterLevelVisibilityContent: @Composable ColumnScope.() -> Unit =
        {
            val level = GameState.level
            Text(
                "Character lvl: ${if (level >= 250) "MAX" else level.toString()}",
                AppText.labelStyle(
                    Modifier.wrapContentHeight().fillMaxWidth().clip(Style.panelShape).background(Color.Black).padding(4.dp),
                ),
                textAlign = TextAlign.Center,
                style = AppText.itemNameStyle(),
            )
            Text("Your level affects your HP and upgrades availability.", Modifier, style = AppText.itemNameStyle())
            val bonusHp = remember { (GameState.level * 3.0f).toInt() }
            Text("Current bonus: +$bonusHp HP", Modifier, style = AppText.itemNameStyle())
            AppButtons.ActionButton("OK", onClick = LevelInfoActions.close)
        }
}
