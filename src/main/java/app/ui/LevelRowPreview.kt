package app.ui

import androidx.compose.runtime.Composable
import ui.UpgradeItems

/**
 * Passes both arguments straight to ProductCard and adds no layout.
 */
@Composable
fun LevelRowPreview(kind: DialogKind, maxLevel: Int) {
	UpgradeItems.list(kind, maxLevel)
}
