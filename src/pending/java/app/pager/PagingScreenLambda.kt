package app.pager

import com.google.android.gms.internal.play_billing.y2_2
import flows.DerivedFlow
import app.game.GameState
import app.game.InventoryItem
import app.game.ItemInfo
import app.game.ItemTypeMapper
import app.game.itemWeight
import kotlin.jvm.internal.Lambda
import app.shop.CurrencyType
import app.ui.ActionRunner2
import ui.CloseTarget
import ui.DimUtil
import ui.Dimens
import app.ui.EquipButton
import app.ui.ShopItemViews
import app.ui.UpgradeBadge

/** Draws one item card for the InventoryItem in payload (the game's kind; kind 0 was library code). */
class PagingScreenLambda(
    val extra: Any?,
    val payload: Any?,
    val handler: Any?,
    val target: Any?,
    val kind: Int,
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            else -> {
                val box = p1 as u.r_2
                val composer = p2 as f0.n_2
                val rawFlags = p3 as Int
                // When the 0xE bits are all clear, 4 is added if g(box) is true, else 2; e.g.
                // rawFlags 0 with g false gives 2.
                val flags = if ((rawFlags and 0xE) == 0) {
                    rawFlags or if ((composer as f0.s_2).g(box)) 4 else 2
                } else rawFlags
                val flagged = flags and 0x5B
                // Only when flags and 0x5B is exactly 18 (16 plus 2) and B() is true does P() run
                // and the card draw get skipped; flags 2 gives 2 and always draws.
                if (flagged == 18) {
                    val composerImpl = composer as f0.s_2
                    if (composerImpl.B()) {
                        composerImpl.P()
                        return
                    }
                }
                val baseMod = r0.l_2.b
                val fillModifier = androidx.compose.foundation.layout.c_2.b(
                    androidx.compose.foundation.layout.c_2.g(baseMod, Dimens.cardHeight),
                    1f,
                )
                val sliderId = payload as InventoryItem
                // Item 103 alone has its fill modifier wrapped by
                // androidx.compose.animation.a_2.a, and it is also the only item that gets the
                // note further down.
                val backgroundMod = androidx.compose.foundation.a_2.g(
                    androidx.compose.foundation.a_2.d(
                        (box as androidx.compose.foundation.layout.b_2).a(
                            androidx.compose.foundation.layout.c_2
                                .h(if (sliderId.itemId == 103) androidx.compose.animation.a_2.a(fillModifier) else fillModifier),
                            r0.a_2.o,
                        ),
                        DimUtil.cardColor,
                        x0.e0_2.a,
                    ),
                    extra as t.m_2?,
                    null,
                    false,
                    ActionRunner2.noOp,
                    28,
                )
                val paddedMod = androidx.compose.foundation.layout.a_2.i(backgroundMod, 16f)
                val layoutId = u.h_2.a
                val spaced = u.e_2(16f)
                val currencyId = handler as CurrencyType
                val requirement = target as p7.e_2<*, *>
                val composerImpl = composer as f0.s_2
                composerImpl.U(-483455358)
                val columnPolicy = u.s_2.a(spaced, composerImpl)
                composerImpl.U(-1323940314)
                val compositeHash = composerImpl.P
                val localMap = composerImpl.p()
                val nodeFactory = k1.i_2.b
                val node = androidx.compose.ui.layout.a_2.f(paddedMod)
                val isInsert = composerImpl.a is f0.e_2<*>
                // If composerImpl.a is not an f0.e_2, j_2.p() is called and a NullPointerException
                // is thrown, so nothing below runs.
                if (!isInsert) {
                    kotlin.jvm.internal.j_2.p()
                    throw NullPointerException()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                k8.d0_2.g0(composerImpl, columnPolicy, k1.i_2.e)
                k8.d0_2.g0(composerImpl, localMap, k1.i_2.d)
                val setApplier = k1.i_2.f
                // p.e_2.h runs when O is true or when the stored value differs from compositeHash;
                // an unchanged hash skips it.
                if (
                    composerImpl.O ||
                    !y2_2.B(composerImpl.K(), compositeHash)
                ) {
                    p.e_2.h(compositeHash, composerImpl, compositeHash, setApplier)
                }
                node.invoke(f0.q2_2(composerImpl), composerImpl, 0)
                composerImpl.U(2058660585)
                val columnLayout = u.u_2.a
                composerImpl.U(859323503)
                val tap = composerImpl.K()
                // GameState.selectedItems() is called only while the slot holds f0.m_2.k; later
                // calls reuse the stored result.
                val items = if (tap === f0.m_2.k) {
                    val tapped = GameState.selectedItems()
                    composerImpl.g0(tapped)
                    tapped
                } else tap
                composerImpl.t(false)
                val cancelRequested = kotlin.jvm.internal.j_2.j(items as n8.h_2<*>, q7.s_2.k, null, composerImpl, 2)
                // Sum of the costs of all selected items; a null cost adds 0, and an empty
                // selection gives 0.
                var total = 0
                for (entry in cancelRequested.value as Iterable<*>) {
                    val cost = itemWeight(entry as InventoryItem) ?: 0
                    total += cost
                }
                composerImpl.U(859323715)
                val tapState = composerImpl.K()
                val tracker = if (tapState === f0.m_2.k) {
                    // Created once and reused in the same way as the selection above.
                    val defaultTap = DerivedFlow(GameState.countsState, 2)
                    composerImpl.g0(defaultTap)
                    defaultTap
                } else tapState
                composerImpl.t(false)
                val tapCount = kotlin.jvm.internal.j_2.j(tracker as n8.h_2<*>, 0, null, composerImpl, 2)
                // Amount left after the selection: a value of 500 with selected costs 100 and 50
                // gives 350, and it can go negative.
                var basePrice = (tapCount.value as Int) - total
                // An item of a non-zero type counts as owned when a selected item shares that type.
                var ownsItem = false
                if (ItemTypeMapper.categoryOf(sliderId) != 0) {
                    for (existing in cancelRequested.value as Iterable<*>) {
                        if (ItemTypeMapper.categoryOf(existing as InventoryItem) == ItemTypeMapper.categoryOf(sliderId)) {
                            ownsItem = true
                            break
                        }
                    }
                }
                // When a selected item shares the type, the cost of the first such item is added
                // back: 350 plus 100 gives 450, and a null cost adds 0.
                val matchedItem = if (ownsItem) {
                    var best: InventoryItem? = null
                    for (existing in cancelRequested.value as Iterable<*>) {
                        if (ItemTypeMapper.categoryOf(existing as InventoryItem) == ItemTypeMapper.categoryOf(sliderId)) {
                            best = existing
                            break
                        }
                    }
                    val resolved = best
                    val resale = resolved?.let { itemWeight(it) } ?: 0
                    basePrice + resale
                } else basePrice
                val cost = itemWeight(sliderId) ?: 0
                // A null cost counts as 0, so such an item is insufficient only when the amount is
                // negative.
                val insufficient = matchedItem < cost
                // Membership uses equals against the selected value, which is read as a List here
                // and as an Iterable above.
                val selected = (cancelRequested.value as List<*>).contains(sliderId)
                ShopItemViews.title(columnLayout, sliderId, composerImpl, 6)
                val labelId = ItemInfo.getDescription(sliderId)
                composerImpl.U(859324534)
                if (labelId != null) {
                    val fillColumn = androidx.compose.foundation.layout.c_2.b(baseMod, 1f)
                    val labelMod = y2_2.C0(androidx.compose.foundation.layout.c_2.h(fillColumn))
                    d0.d0_2.b(
                        labelId,
                        labelMod,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        y2_2.D0(composerImpl),
                        composerImpl,
                        0,
                        0,
                        65532,
                    )
                }
                composerImpl.t(false)
                ShopItemViews.price(columnLayout, sliderId, currencyId, insufficient, selected, composerImpl, 518)
                composerImpl.U(859324989)
                // available needs the stored count for taskIndex to reach currentCount, with a
                // missing entry counting as 0, and playerLevel to be strictly above
                // sliderId.level; level 5 against item level 5 fails.
                if (ItemInfo.hasLevel(sliderId)) {
                    val taskIndex = requirement.k as CurrencyType
                    val currentCount = (requirement.l as Number).toInt()
                    val requiredCount = (GameState.countsView[taskIndex] as Int? ?: 0) >= currentCount
                    val noVisual = GameState.level > sliderId.level
                    val available = requiredCount && noVisual
                    val update = UpgradeBadge(
                        sliderId,
                        available,
                        requirement,
                        noVisual,
                        currentCount,
                        taskIndex,
                    )
                    val badgeFn = CloseTarget.content(composerImpl, 102796832, update)
                    y2_2.l(baseMod, 0L, badgeFn, composerImpl, 390, 2)
                }
                composerImpl.t(false)
                composerImpl.U(859328239)
                val itemId = sliderId.itemId
                if (itemId == 103) {
                    ShopItemViews.note(composerImpl, 0)
                }
                composerImpl.t(false)
                var borrowed = false
                // A selected item whose id is in dropIds gets no equip button, whatever
                // range the id falls in.
                if (selected && ItemTypeMapper.dropIds.contains(itemId)) {
                    borrowed = true
                }
                composerImpl.U(1733283213)
                if (!borrowed) {
                    // Items with ids in these ranges get no equip button.
                    when (itemId) {
                        in 100..112 -> {}
                        in 201..206 -> {}
                        in 301..303 -> {}
                        else -> {
                            // matchedItem is the spendable amount worked out above, not an item.
                            val equipFn = EquipButton(
                                sliderId,
                                selected,
                                matchedItem,
                                insufficient,
                                cancelRequested,
                            )
                            val slotFn = CloseTarget.content(
                                composerImpl,
                                1339352040,
                                equipFn,
                            )
                            y2_2.l(baseMod, 0L, slotFn, composerImpl, 390, 2)
                        }
                    }
                }
                androidx.activity.b_2.t(composerImpl, false, false, true, false)
                composerImpl.t(false)
                return
            }
        }
    }
}
