/*
 * Draws the bulletin board panel in the mode chosen by kind. Kind 0 offers a hunt objective or
 * shows its progress and claim; any other value only reports the current objective. Both modes
 * follow ObjectiveTracker's objective list reduced to its first entry, and hand fixed ButtonAction
 * codes or a ClaimObjectiveAction to their buttons. The class is also a three-argument function of
 * BoxScope, Composer and changed bits, so it can stand in for a Box's composable content.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import app.ui.ClaimObjectiveAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.board.ObjectiveTracker
import app.board.Quest
import app.theme.Dimens
import app.theme.Palette
import app.theme.Style
import kotlinx.coroutines.flow.StateFlow
import app.sprite.SpriteKind
import app.ui.components.AppText
import app.ui.components.AppButtons
import kotlinx.coroutines.flow.map

class BoardPanel(
    private val source: MutableInteractionSource,
    private val kind: Int,
) : (BoxScope, Composer, Int) -> Unit {

    /**
     * Built once per instance, so invoke and render draw through the same drawContent.
     */
    private val content: @Composable BoxScope.() -> Unit = { drawContent() }

    /**
     * Passes the caller's Composer and changed bits through unchanged, so the content joins the
     * calling composition.
     */
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (BoxScope, Composer, Int) -> Unit)(scope, composer, changed)
    }

    /** Draws this board panel into the box it is given. */
    @Composable
    fun render(scope: BoxScope) {
        // with(scope) makes the given box the receiver, so align inside drawContent centres
        // against that box.
        with(scope) { drawContent() }
    }

    /**
     * Modifier order matters in frame. The width cap comes before fillMaxWidth, so the panel fills
     * narrow screens but stops at the cap. background comes before padding, so the 16 dp inset
     * lies inside the dark fill.
     */
    @Composable
    private fun BoxScope.drawContent() {
        // Both kinds share this centered panel frame, capped at Dimens.panelMaxWidth.
        val frame = Modifier.widthIn(max = Dimens.panelMaxWidth).fillMaxWidth().wrapContentHeight()
            .align(Alignment.Center)
            .background(Palette.panelBackground)
            .padding(16.dp)
        // Kind 0 offers an objective from the board. Any other kind only shows the current
        // objective.
        if (kind == 0) {
            // A clickable with an empty onClick and no indication takes taps on the panel without
            // a ripple; both branches share source.
            Column(
                modifier = frame.clickable(interactionSource = source, indication = null, onClick = {}),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // clip comes before background, so the black banner gets the notched corners.
                // padding after background keeps the 4 dp inset inside the black.
                val banner = Modifier.wrapContentHeight().fillMaxWidth().clip(Style.panelShape)
                Text(
                    text = "Bulletin board",
                    modifier = AppText.labelStyle(banner.background(Color.Black).padding(4.dp)),
                    textAlign = TextAlign.Center,
                )
                // Crop scales the art to fill the width and cuts what overflows, and a 40 percent
                // black overlay sits over it.
                Image(
                    painter = imagePainter(SpriteKind.BOARD),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().wrapContentHeight()
                        .colorOverlay(Color.Black.copy(alpha = 0.4f))
                        .clip(Style.panelShape),
                    contentScale = ContentScale.Crop,
                )
                // The flow is remembered so it is built once for this position rather than on
                // every recomposition.
                val objectives = remember { (ObjectiveTracker.huntObjectivesFlow as StateFlow<List<Quest>>).map { it.firstOrNull() } }
                // collectAsState starts from currentHuntObjective(), so the first frame shows the
                // present objective before the flow emits.
                val objective = objectives.collectAsState(ObjectiveTracker.currentHuntObjective()).value
                // Null means no objective is active.
                if (objective == null) {
                    Text(
                        text = "There is an objective on the board. Do you want to get it?",
                        modifier = AppText.labelStyle(Modifier.fillMaxWidth().wrapContentHeight()),
                    )
                    // Get only hands ButtonAction.ACTION_6 to the button; nothing in this panel
                    // changes the objective.
                    AppButtons.ActionButton("Get", Modifier, 0L, ButtonAction.ACTION_6)
                } else {
                    // The true flag is the only difference from the other branch's card call,
                    // which passes false.
                    ObjectiveCard(this, objective, true)
                    // The objective counts as done once the required quantity is reached or
                    // passed. For example, 5 of 5 shows "Get reward" and 4 of 5 shows "OK".
                    val done = objective.quantityDone >= objective.quantityRequired
                    // The scope is tied to this composition and cancelled when it leaves. It is
                    // handed to the click handler.
                    val scope = rememberCoroutineScope()
                    // The label and ClaimObjectiveAction's last argument come from the same done,
                    // so the text always matches what the action is told. Its first argument is
                    // always 2.
                    AppButtons.ActionButton(
                        if (done) "Get reward" else "OK",
                        Modifier,
                        0L,
                        ClaimObjectiveAction(2, objective, scope, done),
                    )
                }
            }
        } else {
            // Same frame and tap handling as the offer branch; only the title style, the texts,
            // the card flag and the action codes differ.
            Column(
                modifier = frame.clickable(interactionSource = source, indication = null, onClick = {}),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                Text(
                    text = "Objective",
                    modifier = AppText.labelStyle(
                        Modifier.wrapContentHeight().fillMaxWidth().clip(Style.panelShape)
                            .background(Color.Black).padding(4.dp)
                    ),
                    textAlign = TextAlign.Center,
                    style = AppText.itemNameStyle(),
                )
                // This branch keeps its own remembered flow. The flow from the other branch is not
                // shared when kind differs.
                val objectives = remember { (ObjectiveTracker.huntObjectivesFlow as StateFlow<List<Quest>>).map { it.firstOrNull() } }
                // Starts from currentHuntObjective() like the offer branch, then follows the first
                // entry of each emitted list, which is null when the list is empty.
                val objective = objectives.collectAsState(ObjectiveTracker.currentHuntObjective()).value
                // null shows a hint with ACTION_11. Otherwise it shows the card without the claim
                // flag and an OK with ACTION_12.
                if (objective == null) {
                    Text(
                        text = "There is no active objective. Try to find one at the base.",
                        modifier = AppText.labelStyle(Modifier.fillMaxWidth().wrapContentHeight()),
                        style = AppText.itemNameStyle(),
                    )
                    AppButtons.ActionButton("I will try", Modifier, 0L, ButtonAction.ACTION_11)
                } else {
                    ObjectiveCard(this, objective, false)
                    AppButtons.ActionButton("OK", Modifier, 0L, ButtonAction.ACTION_12)
                }
            }
        }
    }
}
