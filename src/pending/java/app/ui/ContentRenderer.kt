package app.ui

import app.game.InventoryItem
import weapons.Tool
import kotlin.jvm.internal.Lambda

class ContentRenderer(
    val modifier: u.t_2,
    val item: InventoryItem,
    val data: Tool,
    val enabled: Boolean,
    val checked: Boolean,
    val changed: Int,
    val mode: Int
) : Lambda<Unit>(2), (f0.n_2, Int) -> Unit {
    override fun invoke(p1: f0.n_2, p2: Int) = render(p1, p2)

    /**
     * Both modes make the same call. The p2 argument is ignored, and the stored `changed` with its
     * lowest bit set is passed instead.
     */
    fun render(composer: f0.n_2, p2: Int) =
        when (mode) {
            0 -> ShopItemViews.showItemStats(modifier, item, data, enabled, checked, composer, f0.u_2.m(changed or 1))
            else -> ShopItemViews.showItemStats(modifier, item, data, enabled, checked, composer, f0.u_2.m(changed or 1))
        }
}
