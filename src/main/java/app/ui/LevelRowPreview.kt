package app.ui

import androidx.compose.runtime.Composable
import ui.UpgradeItems

/**
 * Passes both arguments straight to UpgradeItems.list and adds no layout.
 */
@Composable
fun LevelRowPreview(kind: DialogKind, maxLevel: Int) {
	UpgradeItems.list(kind, maxLevel)
}
