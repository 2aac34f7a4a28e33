package app.dispatch

import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.board.CombatEffects
import app.entity.HitExplodeBullet
import notify.Notifier
import androidx.compose.runtime.State
import app.shop.Entity
import app.ui.InventoryUiListItem
import app.ui.ItemRowContent
import kotlin.jvm.internal.Lambda

/** One-argument lambda whose behaviour is selected by [kind]. */
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(input: Any?): Any? = when (kind) {
        18 -> {
            val hitEntity = input as Entity
            val spawn = target as HitExplodeBullet
            val start = CombatEffects.applyHitEffects(spawn.source, hitEntity, spawn.damage, 56)
            val entity = arg as Entity
            // The entity is marked active before it starts, and onHit runs only after the
            // start.
            entity.finished = true
            Notifier.showDamage(entity, start, 0.0f)
            spawn.onHit.invoke()
            Unit
        }
        20 -> {
            // The list is read from state on each call. One interval covering all its items is
            // added to the grid (LazyGridScope.items).
            val items = (target as State<*>).value as List<InventoryUiListItem>
            val onItem = arg as (InventoryUiListItem) -> Unit
            val count = items.size
            val content = ItemRowContent(items, onItem)
            val gridContent = input as LazyGridScope
            gridContent.items(count) { index -> content(this, index) }
            Unit
        }
        else -> throw IllegalArgumentException("DispatchLambda kind $kind")
    }
}
