/*
 * Lays out the chest reward panel at the bottom of a box, with up to three per-reward hint lines
 * followed by an OK overlay. The hint texts and the overlay alpha arrive as State objects, so a
 * change to them recomposes only the readers here. The OK overlay closes the panel by clearing
 * DialogState.pendingRewards.
 */
package app.ui

import app.theme.rewardPanelHeight
import app.theme.panelBackground
import app.theme.AppShape
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

/**
 * The constructor holds the states rather than their values, so the reads happen inside
 * composition and follow later changes.
 */
class RewardPanel(private val rewards: RewardItems,
							   private val overlayAlpha: State<Float>,
							   private val hint1Text: State<String>,
							   private val hint2Text: State<String>,
							   private val hint3Text: State<String>) {
	@Composable
	@Suppress("UNUSED")
	fun render(scope: BoxScope) {
		// with(scope) brings BoxScope's align into reach. height fixes a rewardPanelHeight slot,
		// and the wrapContentHeight after it shrinks the clip, background, tap catcher and padding
		// to the column's own height, centred vertically in that slot.
		with(scope) {
			// The panel is pinned to the bottom end of the enclosing box.
			Column(
				modifier = Modifier
					.height(rewardPanelHeight)
					.fillMaxWidth(1.0f)
					.wrapContentHeight()
					.align(Alignment.BottomEnd)
					.clip(AppShape.Default)
					.background(panelBackground, RectangleShape)
					// Swallows taps so they don't reach what lies under the panel.
					.clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = {})
					.padding(16.dp),
				verticalArrangement = Arrangement.spacedBy(16.dp)
			) {
				// One hint per reward, for the first three rewards.
				rewards.items.getOrNull(0)?.item?.let { t -> TabHint(t, hint1Text) }
				// getOrNull lets shorter reward lists show fewer hints, and rewards after the
				// third get none. A null item() skips its hint.
				rewards.items.getOrNull(1)?.item?.let { t -> TabHint(t, hint2Text) }
				// Each hint has its own State, so a change to one text leaves the other lines
				// untouched.
				rewards.items.getOrNull(2)?.item?.let { t -> TabHint(t, hint3Text) }
				// Reading overlayAlpha.value here redraws the overlay as it changes. At zero alpha the
				// overlay is invisible but still laid out.
				HintOverlay(
					modifier = Modifier.alpha(overlayAlpha.value),
				) { HintOverlayContent(overlayAlpha) }
			}
		}
	}
}
