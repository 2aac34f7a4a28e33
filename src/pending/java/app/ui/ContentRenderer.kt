package app.ui

import app.game.InventoryItem
import weapons.Tool
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ContentRenderer(
    val modifier: ColumnScope,
    val item: InventoryItem,
    val data: Tool,
    val enabled: Boolean,
    val checked: Boolean,
    val changed: Int,
    val mode: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) = render(p1, p2)

    /**
     * Both modes make the same call. The p2 argument is ignored, and the stored `changed` with its
     * lowest bit set is passed instead.
     */
    fun render(composer: Composer, p2: Int) =
        when (mode) {
            0 -> ShopItemViews.showItemStats(modifier, item, data, enabled, checked, composer, updateChangedFlags(changed or 1))
            else -> ShopItemViews.showItemStats(modifier, item, data, enabled, checked, composer, updateChangedFlags(changed or 1))
        }
}
