/*
 * Draws one selectable cell of the build menu, using an integer index to choose which sprite icon
 * to show and which build item to report when the cell is tapped. A caller creates BuildMenuItem
 * with the index and a callback, then invokes it with a LazyItemScope, and the call is forwarded
 * to drawCell. Every branch builds the same chain: a base modifier from ModifierHelper, a
 * background, a fixed outer size, a click handler and an inner padding around the image. The
 * callback runs only from the click handler, never during composition.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyItemScope
import app.sprite.SpriteKind

/**
 * index selects the cell's content. Each of 0 through 10 maps to a fixed sprite and item, and any
 * other value, including negatives and 11 or more, falls through to the workshop cell. onSelect
 * receives the chosen SelectedItemInfo once per click.
 */
class BuildMenuItem(
    val index: Int,
    val onSelect: (SelectedItemInfo) -> Unit
) {

    /**
     * This can only be called where a LazyItemScope instance is available, as inside a lazy list
     * item.
     */
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // Forwards to the extension so that LazyItemScope is the receiver inside the cell body.
        lazyItemScope.drawCell()
    }

    // One cell of the build menu; the index picks the sprite and the item handed to onSelect.
    @Composable
    fun LazyItemScope.drawCell() {
        // index is a val, so a given instance always renders the same branch. For example, index 9
        // shows TOWER_1, while index 42 matches no case, reaches else and shows WORKSHOP.
        when (index) {
            0 -> {
                // The bitmap is requested from IconBitmaps each time this branch composes. TREE_1
                // is shown here, while BTN_TREE_A is what gets reported.
                val icon = IconBitmaps.bitmapFor(SpriteKind.TREE_1)
                // Each cell starts from the bare Modifier, so nothing from the enclosing list item
                // is carried into it. Compose applies modifiers in chain order, so the background
                // covers the bounds as they stand before size(...) is applied.
                val cellModifier =
                    ModifierHelper.cellBase(Modifier)
                        .background(DimensionConstants.cellBackground, RectangleShape)
                        .size(DimensionConstants.cellOuter)

                // A null contentDescription leaves the image without an accessibility label.
                // Because clickable comes after size and before padding, the whole outer cell
                // responds to taps, while the padding only insets the drawn bitmap.
                Image(
                    bitmap = icon,
                    contentDescription = null,
                    modifier = cellModifier
                        .clickable { onSelect(BuildItem.BTN_TREE_A) }.padding(DimensionConstants.cellInner)
                )
            }

            // This branch shows TREE_3 but reports BTN_TREE_B, so the sprite kind and the reported
            // item are set independently in each branch.
            1 -> {
                val icon = IconBitmaps.bitmapFor(SpriteKind.TREE_3)
                val cellModifier =
                    ModifierHelper.cellBase(Modifier)
                        .background(DimensionConstants.cellBackground, RectangleShape)
                        .size(DimensionConstants.cellOuter)

                Image(
                    bitmap = icon,
                    contentDescription = null,
                    modifier = cellModifier
                        .clickable { onSelect(BuildItem.BTN_TREE_B) }.padding(DimensionConstants.cellInner)
                )
            }

            2 -> {
                val icon = IconBitmaps.bitmapFor(SpriteKind.STONE_1)
                val cellModifier =
                    ModifierHelper.cellBase(Modifier)
                        .background(DimensionConstants.cellBackground, RectangleShape)
                        .size(DimensionConstants.cellOuter)

                Image(
                    bitmap = icon,
                    contentDescription = null,
                    modifier = cellModifier
                        .clickable { onSelect(BuildItem.BTN_TILE) }.padding(DimensionConstants.cellInner)
                )
            }
            3 -> {
                // Index 3 is the close cell, and it reports BTN_CLOSE_RED_X through the same
                // onSelect callback as the build items.
                val icon = IconBitmaps.bitmapFor(SpriteKind.IC_CLOSE_CROSS)
                val cellModifier =
                    ModifierHelper.cellBase(Modifier)
                        .background(DimensionConstants.cellBackground, RectangleShape)
                        .size(DimensionConstants.cellOuter)

                // The inner padding here is a literal 16.dp, not DimensionConstants.cellInner, so
                // changing that constant leaves this icon's inset unchanged.
                Image(
                    bitmap = icon,
                    contentDescription = null,
                    modifier = cellModifier
                        .clickable { onSelect(BuildItem.BTN_CLOSE_RED_X) }.padding(16.dp)
                )
            }
            // Indices 4 to 6 show the three GARDEN_n_READY sprites and report the matching
            // BTN_GARDEN_STAGE_n_READY item.
            4 -> {
                val icon = IconBitmaps.bitmapFor(SpriteKind.GARDEN_1_READY)
                val cellModifier =
                    ModifierHelper.cellBase(Modifier)
                        .background(DimensionConstants.cellBackground, RectangleShape)
                        .size(DimensionConstants.cellOuter)

                Image(
                    bitmap = icon,
                    contentDescription = null,
                    modifier = cellModifier
                        .clickable { onSelect(BuildItem.BTN_GARDEN_STAGE_1_READY) }.padding(DimensionConstants.cellInner)
                )
            }
            5 -> {
                val icon = IconBitmaps.bitmapFor(SpriteKind.GARDEN_2_READY)
                val cellModifier =
                    ModifierHelper.cellBase(Modifier)
                        .background(DimensionConstants.cellBackground, RectangleShape)
                        .size(DimensionConstants.cellOuter)

                Image(
                    bitmap = icon,
                    contentDescription = null,
                    modifier = cellModifier
                        .clickable { onSelect(BuildItem.BTN_GARDEN_STAGE_2_READY) }.padding(DimensionConstants.cellInner)
                )
            }
            6 -> {
                val icon = IconBitmaps.bitmapFor(SpriteKind.GARDEN_3_READY)
                val cellModifier =
                    ModifierHelper.cellBase(Modifier)
                        .background(DimensionConstants.cellBackground, RectangleShape)
                        .size(DimensionConstants.cellOuter)

                Image(
                    bitmap = icon,
                    contentDescription = null,
                    modifier = cellModifier
                        .clickable { onSelect(BuildItem.BTN_GARDEN_STAGE_3_READY) }.padding(DimensionConstants.cellInner)
                )
            }
            // Indices 7 and 8 show FENCE_1 and SPIKES and report BTN_FENCE and BTN_SPIKES.
            7 -> {
                val icon = IconBitmaps.bitmapFor(SpriteKind.FENCE_1)
                val cellModifier =
                    ModifierHelper.cellBase(Modifier)
                        .background(DimensionConstants.cellBackground, RectangleShape)
                        .size(DimensionConstants.cellOuter)

                Image(
                    bitmap = icon,
                    contentDescription = null,
                    modifier = cellModifier
                        .clickable { onSelect(BuildItem.BTN_FENCE) }.padding(DimensionConstants.cellInner)
                )
            }
            8 -> {
                val icon = IconBitmaps.bitmapFor(SpriteKind.SPIKES)
                val cellModifier =
                    ModifierHelper.cellBase(Modifier)
                        .background(DimensionConstants.cellBackground, RectangleShape)
                        .size(DimensionConstants.cellOuter)

                Image(
                    bitmap = icon,
                    contentDescription = null,
                    modifier = cellModifier
                        .clickable { onSelect(BuildItem.BTN_SPIKES) }.padding(DimensionConstants.cellInner)
                )
            }
            // Indices 9 and 10 and the else branch report a BTN_BUILDING built from a sprite kind
            // and an integer instead of a fixed item.
            9 -> {
                val icon = IconBitmaps.bitmapFor(SpriteKind.TOWER_1)
                val cellModifier =
                    ModifierHelper.cellBase(Modifier)
                        .background(DimensionConstants.cellBackground, RectangleShape)
                        .size(DimensionConstants.cellOuter)

                Image(
                    bitmap = icon,
                    contentDescription = null,
                    modifier = cellModifier.clickable {
                        // BTN_BUILDING is called inside the click lambda, so it runs on each tap
                        // rather than at composition, and the integer is passed as written.
                        onSelect(
                            BuildItem.BTN_BUILDING(
                                SpriteKind.TOWER_1,
                                317
                            )
                        )
                    }
                        .padding(DimensionConstants.cellInner)
                )
            }
            10 -> {
                val icon = IconBitmaps.bitmapFor(SpriteKind.ARMORY)
                val cellModifier =
                    ModifierHelper.cellBase(Modifier)
                        .background(DimensionConstants.cellBackground, RectangleShape)
                        .size(DimensionConstants.cellOuter)

                Image(
                    bitmap = icon,
                    contentDescription = null,
                    modifier = cellModifier.clickable {
                        onSelect(
                            BuildItem.BTN_BUILDING(
                                SpriteKind.ARMORY,
                                324
                            )
                        )
                    }
                        .padding(DimensionConstants.cellInner)
                )
            }
            else -> {
                // This catch-all branch handles every index not matched above, such as -1 or 11,
                // and renders the WORKSHOP cell, passing 325 with that sprite kind.
                val icon = IconBitmaps.bitmapFor(SpriteKind.WORKSHOP)
                val cellModifier =
                    ModifierHelper.cellBase(Modifier)
                        .background(DimensionConstants.cellBackground, RectangleShape)
                        .size(DimensionConstants.cellOuter)

                Image(
                    bitmap = icon,
                    contentDescription = null,
                    modifier = cellModifier
                        .clickable { onSelect(BuildItem.BTN_BUILDING(SpriteKind.WORKSHOP, 325)) }
                        .padding(DimensionConstants.cellInner)
                )
            }
        }
    }
}
