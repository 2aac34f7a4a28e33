package app.ui

import androidx.compose.runtime.Composable

/**
 * Passes both arguments straight to ProductCard and adds no layout.
 */
@Composable
fun LevelRowPreview(levelInfo: ProductCardModel, physicsLeft: Int) {
	ProductCard(levelInfo, physicsLeft)
}
