/*
 * Compose pieces for building: a HUD button that fires MenuAction.ACTION_13 when tapped, and a
 * full-screen box that hosts BuildPanel.
 */
package app.build

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.sprite.SpriteKind
import app.ui.BuildPanel
import app.ui.MenuAction
import app.theme.IconPainters

/** HUD build button, under the quest button on the right (same 54 dp button as menu and quests). */
@Composable
fun BoxScope.drawBuildButton() {
    // A top padding of (54 + 12) * 2 = 132 dp clears two 54 dp buttons with their 12 dp gaps,
    // inside the shared 16 dp outer padding.
    Box(
        Modifier.align(Alignment.TopEnd).padding(16.dp).padding(top = ((54 + 12) * 2).dp).size(54.dp)
            .clickable { MenuAction.ACTION_13() }
    ) {
        // The icon is inset 5 dp on each side, so it draws at 44 dp; with no content description
        // it has no accessibility label.
        Image(IconPainters.painter(SpriteKind.IC_BUILD), null, Modifier.matchParentSize().padding(5.dp))
    }
}

/** The build bar and its selected card (BuildMenu.BuildPanel) over the whole screen. */
@Composable
fun drawBuildDialog() {
    Box(Modifier.fillMaxSize()) { BuildPanel() }
}
