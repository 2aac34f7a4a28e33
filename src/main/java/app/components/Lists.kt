/*
 * Compose helper that shows an item's icon growing and fading in as the caller's progress rises.
 */
package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import app.game.InventoryItem
import app.game.ItemInfo
import app.sprite.SpriteKind
import app.ui.IconBitmaps

object Lists {
    /**
     * The reward coming out of the trader's bag: the item's icon fading and growing in with
     * progress (0..1). The size is lost; 64 dp (as big as the bag's inside) is chosen.
     */
    @Composable
    fun itemReveal(item: InventoryItem, progress: State<Float>) {
        // Reading the State inside composition recomposes this image whenever progress changes.
        val p = progress.value
        // An item id with no icon falls back to BOX_WHITE; progress 0 draws at half size and
        // invisible, 0.5 at scale 0.75 and half alpha, 1 at full size and opaque.
        Image(
            IconBitmaps.bitmapFor(ItemInfo.iconsById[item.itemId] ?: SpriteKind.BOX_WHITE),
            null,
            Modifier.size(64.dp).scale(0.5f + p / 2).alpha(p),
        )
    }
}
