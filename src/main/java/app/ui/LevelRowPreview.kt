package app.ui

import androidx.compose.runtime.Composable
import ui.UpgradeItems

/**
 * Passes both arguments straight to ProductCard and adds no layout.
 */
@Composable
fun LevelRowPreview(levelInfo: DialogKind, physicsLeft: Int) {
	UpgradeItems.list(levelInfo, physicsLeft)
}
