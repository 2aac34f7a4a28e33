package p

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.platform.v0_2
import beacon.RadioBeacon
import com.google.android.gms.internal.play_billing.y2_2
import common.Widgets
import f0.j1_2
import f0.q2_2
import f0.q3
import f0.t3_2
import game.AdvancedTypes
import app.game.GameState
import game.Items
import game.Location
import game.ScreenModel
import app.sprite.SpriteKind
import res.StringId
import res.Strings
import shop.ItemCost
import app.shop.Price
import shop.PriceEntry
import app.shop.CurrencyType
import shop.ResourceCost
import ui.ActionButtonState
import ui.DialogInsets
import ui.DialogSize
import ui.EmptyActions
import ui.FastTravelPanel
import ui.FastTravelTimer
import ui.FlagSetter
import ui.IconPainters
import ui.IconTints
import ui.Palette
import ui.PanelEffect
import ui.Spacing
import ui.Style
import ui.TextColors
import ui.UpgradeClick
import ui.UpgradeItems
import ui.UpgradeTarget
import app.ui.LogLevel
import app.game.task.z0_2

/**
 * One class serves several bodies, picked by k. The type l must have depends on k:
 * ActionButtonState for 6, q3 for 7, ScreenModel for other values routed to a, LogLevel for 2,
 * UpgradeTarget for 3, Location for 4, j1_2 for 5 and r0.o_2 for 1. A mismatched l fails with
 * ClassCastException only when that body runs.
 */
class g_2(@JvmField val l: Any?, @JvmField val k: Int) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    fun a(scope: BoxScope, composer: Composer, changed: Int) {
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val empty = f0.m_2.k
        val alignment = r0.a_2.o
        val shape = x0.e0_2.a
        val modifier = r0.l_2.b
        when (k) {
            6 -> {
                // If the 0xe bits of changed are clear, they are filled with 4 when g(scope) is
                // true and 2 otherwise. Example: changed 18 keeps its bits because 18 and 0xe is
                // 2, and 18 and 0x5b is 18, so when B() is true the body ends after P().
                val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as f0.s_2).g(scope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18) {
                    val impl = composer as f0.s_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val state = l as ActionButtonState
                androidx.compose.foundation.a_2.c(
                    IconPainters.painter(if (state.isClose) SpriteKind.IC_CLOSE_CROSS else SpriteKind.IC_OK),
                    (scope as androidx.compose.foundation.layout.b_2).a(modifier, alignment)
                        .d(androidx.compose.foundation.layout.c_2.c),
                    null, 0.0f, if (state.isClose) IconTints.close else null, composer, 56, 56
                )
                return
            }
            7 -> {
                // This body does not read the scope's bits, so only the 0x51 mask is tested.
                // Example: changed 16 gives 16, and the body returns early when B() is true.
                if ((changed and 0x51) == 16) {
                    val impl = composer as f0.s_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val background = androidx.compose.foundation.a_2.d(
                    androidx.compose.ui.draw.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), 40
                        ), Style.panelShape
                    ), Palette.buttonBackground, shape
                )
                val impl = composer as f0.s_2
                impl.U(-1700028231)
                val state = l as q3
                val stateChanged = impl.g(state)
                var remembered = impl.K()
                // The handler is rebuilt whenever g(state) reports a change or nothing is stored
                // yet, so it always wraps the current q3.
                if (stateChanged || remembered === empty) {
                    remembered = v.r_2(state, 3)
                    impl.g0(remembered)
                }
                val onClick = remembered as a8.a_2
                impl.t(false)
                val clickable = androidx.compose.foundation.a_2.h(background, onClick)
                // Box node with the button label centered inside
                impl.U(733328855)
                val measurePolicy = u.n_2.c(false, impl)
                impl.U(-1323940314)
                val keyHash = impl.P
                val locals = impl.p()
                val factory = k1.i_2.b
                val content = androidx.compose.ui.layout.a_2.f(clickable)
                if (impl.a !is f0.e_2) {
                    kotlin.jvm.internal.j_2.p()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(factory)
                } else {
                    impl.j0()
                }
                k8.d0_2.g0(impl, measurePolicy, k1.i_2.e)
                k8.d0_2.g0(impl, locals, k1.i_2.d)
                val setKeyHash = k1.i_2.f
                // The key hash is written when impl.O is set or the stored value differs from
                // keyHash. This skips a redundant write when the value is unchanged.
                if (impl.O || !y2_2.B(impl.K(), keyHash)) {
                    e_2.h(keyHash, impl, keyHash, setKeyHash)
                }
                content.invoke(q2_2(impl), impl, 0)
                impl.U(2058660585)
                d0.d0_2.b(
                    "Accept", y2_2.C0(boxScope.a(androidx.compose.foundation.layout.c_2.i(modifier), alignment)), x0.p_2.e, 0L,
                    null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, y2_2.D0(impl), impl, 390, 0, 65528
                )
                androidx.activity.b_2.t(impl, false, true, false, false)
                return
            }
            else -> {
                if ((changed and 0x51) == 16) {
                    val impl = composer as f0.s_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val background = androidx.compose.foundation.a_2.d(
                    androidx.compose.ui.draw.a_2.b(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), 40
                        ), Style.panelShape
                    ), Palette.buttonBackground, shape
                )
                val impl = composer as f0.s_2
                impl.U(-969434993)
                val model = l as ScreenModel
                var remembered = impl.K()
                // There is no change check on model, so a different ScreenModel in the same slot
                // keeps calling the handler built for the first one.
                if (remembered === empty) {
                    remembered = z0_2(model, 23)
                    impl.g0(remembered)
                }
                val onClick = remembered as a8.a_2
                impl.t(false)
                val clickable = androidx.compose.foundation.a_2.h(background, onClick)
                // Box node with the button label centered inside
                impl.U(733328855)
                val measurePolicy = u.n_2.c(false, impl)
                impl.U(-1323940314)
                val keyHash = impl.P
                val locals = impl.p()
                val factory = k1.i_2.b
                val content = androidx.compose.ui.layout.a_2.f(clickable)
                if (impl.a !is f0.e_2) {
                    kotlin.jvm.internal.j_2.p()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(factory)
                } else {
                    impl.j0()
                }
                k8.d0_2.g0(impl, measurePolicy, k1.i_2.e)
                k8.d0_2.g0(impl, locals, k1.i_2.d)
                val setKeyHash = k1.i_2.f
                if (impl.O || !y2_2.B(impl.K(), keyHash)) {
                    e_2.h(keyHash, impl, keyHash, setKeyHash)
                }
                content.invoke(q2_2(impl), impl, 0)
                impl.U(2058660585)
                val labelModifier = boxScope.a(androidx.compose.foundation.layout.c_2.i(modifier), alignment)
                d0.d0_2.b(
                    Strings.get(StringId.OK), labelModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, impl, 0, 0, 131068
                )
                androidx.activity.b_2.t(impl, false, true, false, false)
                return
            }
        }
    }

    fun b(scope: ColumnScope, composer: Composer, changed: Int) {
        val horizontal = r0.a_2.v
        val empty = f0.m_2.k
        val modifier = r0.l_2.b
        when (k) {
            2 -> {
                val dirty = if ((changed and 0xe) == 0) changed or (if ((composer as f0.s_2).g(scope)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18) {
                    val impl = composer as f0.s_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val impl = composer as f0.s_2
                impl.U(-276033933)
                var remembered = impl.K()
                if (remembered === empty) {
                    remembered = t.m_2()
                    impl.g0(remembered)
                }
                val interactionSource = remembered as t.m_2
                impl.t(false)
                val inset = DialogInsets.edge
                val panel = androidx.compose.foundation.layout.c_2.h(
                    androidx.compose.foundation.layout.c_2.b(
                        androidx.compose.foundation.layout.c_2.g(
                            androidx.compose.foundation.layout.a_2.l(modifier, inset, inset, inset, 0.0f, 8), DialogSize.value
                        ), 1.0f
                    )
                )
                val end = r0.a_2.w
                // Swallows clicks on the panel so they don't reach what is behind it
                val clickablePanel = androidx.compose.foundation.a_2.g(
                    (scope as u.u_2).a(panel, end), interactionSource, null, false, EmptyActions.click, 28
                )
                val workshop = l as LogLevel
                impl.U(-483455358)
                val measurePolicy = u.s_2.a(u.h_2.c, impl)
                impl.U(-1323940314)
                val keyHash = impl.P
                val locals = impl.p()
                val factory = k1.i_2.b
                val content = androidx.compose.ui.layout.a_2.f(clickablePanel)
                if (impl.a !is f0.e_2) {
                    kotlin.jvm.internal.j_2.p()
                    throw NullPointerException()
                }
                impl.X()
                if (impl.O) {
                    impl.o(factory)
                } else {
                    impl.j0()
                }
                k8.d0_2.g0(impl, measurePolicy, k1.i_2.e)
                k8.d0_2.g0(impl, locals, k1.i_2.d)
                val setKeyHash = k1.i_2.f
                if (impl.O || !y2_2.B(impl.K(), keyHash)) {
                    e_2.h(keyHash, impl, keyHash, setKeyHash)
                }
                androidx.activity.b_2.r(0, content, q2_2(impl), impl, 2058660585)
                val titleBox = androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.h(modifier), 1.0f),
                    Style.panelShape
                )
                val titleBackground = x0.p_2.b
                val shape = x0.e0_2.a
                val titleModifier = y2_2.C0(
                    androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.a_2.d(titleBox, titleBackground, shape), 4
                    )
                )
                // Only ARMORY gets its own title. Every other LogLevel shows "Workshop".
                val title = when (workshop) {
                    LogLevel.ARMORY -> "Armory"
                    else -> "Workshop"
                }
                val titleStyle = y2_2.D0(impl)
                d0.d0_2.b(
                    title, titleModifier, 0L, 0L, null, null, null, 0L, null, a2.f_2(3), 0L, 0, false, 0, 0, null, titleStyle,
                    impl, 0, 0, 65020
                )
                impl.U(-790713398)
                var rememberedLevel = impl.K()
                if (rememberedLevel === empty) {
                    // Items can be upgraded to half the current progress, at least to level 1
                    val half = GameState.level / 2
                    // Example: progress 7 gives 3, and progress 0 or 1 gives 0, which is raised to
                    // 1. This runs only while the slot still holds empty, so later progress
                    // changes do not change the shown level here.
                    rememberedLevel = if (half < 1) 1 else half
                    impl.g0(rememberedLevel)
                }
                // The level is stored as a boxed Int, so it is read back through Number.
                val maxLevel = (rememberedLevel as Number).toInt()
                impl.t(false)
                val element = HorizontalAlignElement(horizontal)
                val spacing = Spacing.medium
                val hintModifier = androidx.compose.foundation.layout.a_2.l(element, 0.0f, spacing, 0.0f, 0.0f, 13)
                d0.d0_2.b(
                    androidx.activity.b_2.f("Currently you can upgrade your items here to level ", maxLevel),
                    hintModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, y2_2.D0(impl), impl, 0,
                    0, 65532
                )
                u.n_2.a(
                    androidx.compose.foundation.a_2.d(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.c_2.b(
                                androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, spacing * 2.0f, 0.0f, 0.0f, 13), 1.0f
                            ), Style.lineHeight
                        ), x0.p_2.b(x0.p_2.e, 0.25f), shape
                    ), impl, 0
                )
                UpgradeItems.list(workshop, maxLevel, impl, 48)
                androidx.activity.b_2.t(impl, false, true, false, false)
                return
            }
            3 -> {
                // The condition is written the other way round, but the result matches the other
                // branches: 4 when g(scope) is true and 2 otherwise.
                val dirty = if ((changed and 0xe) == 0) changed or (if (!(composer as f0.s_2).g(scope)) 2 else 4) else changed
                if ((dirty and 0x5b) == 18) {
                    val impl = composer as f0.s_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                val impl = composer as f0.s_2
                impl.U(-177966892)
                var rememberedLevel = impl.K()
                if (rememberedLevel === empty) {
                    val half = GameState.level / 2
                    // This uses the same formula as the workshop hint in case 2 but keeps its own
                    // stored value. Change both together or the hint and the upgrade target will
                    // disagree.
                    rememberedLevel = if (half < 1) 1 else half
                    impl.g0(rememberedLevel)
                }
                val targetLevel = (rememberedLevel as Number).toInt()
                impl.t(false)
                val columnScope = scope as u.u_2
                val aligned = columnScope.a(modifier, horizontal)
                val spacing = Spacing.medium
                val titleModifier = androidx.compose.foundation.layout.a_2.l(aligned, 0.0f, spacing, 0.0f, 0.0f, 13)
                val target = l as UpgradeTarget
                val name = Items.name(target.item)
                val item = target.item
                d0.d0_2.b(
                    "Upgrade " + name + "\nlevel " + item.level + " -> " + targetLevel, titleModifier, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, y2_2.D0(impl), impl, 0, 0, 65532
                )
                d0.d0_2.b(
                    "Price:", androidx.compose.foundation.layout.a_2.l(columnScope.a(modifier, horizontal), 0.0f, spacing, 0.0f, 0.0f, 13),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, y2_2.D0(impl), impl, 6, 0,
                    65532
                )
                impl.U(-177966335)
                var rememberedPrice = impl.K()
                if (rememberedPrice === empty) {
                    // Advanced item types cost more iron and a different item
                    if (Items.isAdvanced(item) && AdvancedTypes.types.contains(item.type)) {
                        // Example: an advanced item of a listed type costs 3 iron, 1 credit and
                        // one item 108. Any other item costs 2 iron, 1 credit and one item 109.
                        // Both checks must pass for the higher price.
                        rememberedPrice = Price(
                            PriceEntry(ResourceCost(CurrencyType.IRON), 3),
                            PriceEntry(ResourceCost(CurrencyType.CREDITS), 1), PriceEntry(ItemCost(108), 1)
                        )
                    } else {
                        rememberedPrice = Price(
                            PriceEntry(ResourceCost(CurrencyType.IRON), 2),
                            PriceEntry(ResourceCost(CurrencyType.CREDITS), 1), PriceEntry(ItemCost(109), 1)
                        )
                    }
                    impl.g0(rememberedPrice)
                }
                val price = rememberedPrice as Price
                var rememberedAffordable = e_2.e(impl, false, -177966260)
                if (rememberedAffordable === empty) {
                    // Affordability is checked once, when the slot is first filled. Spending or
                    // gaining resources afterwards does not refresh it here.
                    rememberedAffordable = GameState.canAfford(price)
                    impl.g0(rememberedAffordable)
                }
                val canAfford = rememberedAffordable as Boolean
                impl.t(false)
                Widgets.price(columnScope.a(modifier, horizontal), price, impl, 48)
                // Only the color depends on canAfford. The click handler is always attached and
                // receives canAfford itself.
                val buttonColor = if (canAfford) x0.p_2.e else TextColors.disabled
                impl.U(-177965968)
                val targetChanged = impl.g(target)
                var rememberedClick = impl.K()
                if (targetChanged || rememberedClick === empty) {
                    // The handler captures canAfford, targetLevel and price as they were when it
                    // was built. It is rebuilt only when target changes, so those captured values
                    // can be older than the current game state.
                    rememberedClick = UpgradeClick(canAfford, target, targetLevel, price)
                    impl.g0(rememberedClick)
                }
                val onUpgrade = rememberedClick as a8.a_2
                impl.t(false)
                com.google.android.gms.internal.play_billing.z_2.d("Upgrade", null, buttonColor, onUpgrade, impl, 6, 2)
                return
            }
            else -> {
                var dirty = changed
                if ((dirty and 0xe) == 0) {
                    dirty = dirty or (if ((composer as f0.s_2).g(scope)) 4 else 2)
                }
                if ((dirty and 0x5b) == 18) {
                    val impl = composer as f0.s_2
                    if (impl.B()) {
                        impl.P()
                        return
                    }
                }
                d0.d0_2.b(
                    "Radio beacon",
                    y2_2.C0(
                        androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.a_2.d(
                                androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.h(modifier), 1.0f),
                                x0.p_2.b, Style.panelShape
                            ), 4
                        )
                    ), 0L, 0L, null, null, null, 0L, null, a2.f_2(3), 0L, 0,
                    false, 0, 0, null, null, composer, 6, 0, 130556
                )
                // Only the scope bits (0xe) of dirty are passed on. The early-return check above
                // also used the 0x5b bits.
                RadioBeacon.details(scope, composer, dirty and 0xe)
                val impl = composer as f0.s_2
                impl.U(-99582351)
                var rememberedDistance = impl.K()
                if (rememberedDistance === empty) {
                    // Distance from the player to the base at (50, 50)
                    val x = GameState.startX
                    val y = GameState.startY
                    val dx = 50.0f - x
                    val dy = 50.0f - y
                    // Example: the player is at (350, 450), so dx = -300 and dy = -400. The root
                    // is 500, which divided by 100 gives 5.0 before Widgets.round, and the hint
                    // then shows 5. The value is stored only while the slot holds empty, so moving
                    // the player does not update it here.
                    rememberedDistance = Widgets.round(Math.sqrt((dy * dy + dx * dx).toDouble()).toFloat() / 100.0f)
                    impl.g0(rememberedDistance)
                }
                val distance = (rememberedDistance as Number).toInt()
                impl.t(false)
                val distanceModifier = y2_2.C0(androidx.compose.foundation.layout.c_2.i(modifier))
                d0.d0_2.b(
                    androidx.activity.b_2.f("Distance to base: ", distance), distanceModifier, 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, y2_2.D0(impl), impl, 0, 0, 65532
                )
                impl.U(-99581838)
                var rememberedRunning = impl.K()
                val policy = t3_2.a
                if (rememberedRunning === empty) {
                    rememberedRunning = kotlin.jvm.internal.j_2.r(false, policy)
                    impl.g0(rememberedRunning)
                }
                val running = rememberedRunning as j1_2
                var rememberedLabel = e_2.e(impl, false, -99581773)
                if (rememberedLabel === empty) {
                    rememberedLabel = kotlin.jvm.internal.j_2.r("Fast travel", policy)
                    impl.g0(rememberedLabel)
                }
                val label = rememberedLabel as j1_2
                var rememberedElapsed = e_2.e(impl, false, -99581623)
                if (rememberedElapsed === empty) {
                    rememberedElapsed = kotlin.jvm.internal.j_2.r(0L, policy)
                    impl.g0(rememberedElapsed)
                }
                val elapsed = rememberedElapsed as j1_2
                impl.t(false)
                // The timer gets the same running, label and elapsed holders that the button and
                // label read. Each of them must be the instance stored above, or the button will
                // not show the timer's updates.
                f0.u_2.b(running.value, FastTravelTimer(running, label, elapsed, 100L, 1000, l as Location, null), impl)
                // The cast requires that label only ever holds a String. It starts as "Fast
                // travel", and anything else written to it throws here.
                val text = label.value as String
                impl.U(-99580471)
                var rememberedClick = impl.K()
                if (rememberedClick === empty) {
                    // Built once from running. Later passes reuse this stored handler.
                    rememberedClick = FlagSetter(running, 0)
                    impl.g0(rememberedClick)
                }
                val onClick = rememberedClick as a8.a_2
                impl.t(false)
                com.google.android.gms.internal.play_billing.z_2.d(text, null, 0L, onClick, impl, 3072, 6)
                return
            }
        }
    }

    /**
     * Values 2–4 go to b and 6, 7 and any other value go to a, and both switch on k again. So 4
     * reaches b's else branch (radio beacon), and any k outside 0–7 reaches a's else branch (OK
     * button).
     */
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        val unit = Unit
        when (k) {
            2 -> {
                b(first as ColumnScope, second as Composer, (third as Number).toInt())
                return unit
            }
            3 -> {
                b(first as ColumnScope, second as Composer, (third as Number).toInt())
                return unit
            }
            4 -> {
                b(first as ColumnScope, second as Composer, (third as Number).toInt())
                return unit
            }
            5 -> {
                val composer = second as f0.n_2
                f0.u_2.b(unit, PanelEffect(2, null), composer)
                val impl = composer as f0.s_2
                impl.U(-205855774)
                val visible = l as j1_2
                var rememberedResult = impl.K()
                val empty = f0.m_2.k
                if (rememberedResult === empty) {
                    // Both callbacks wrap the same visible holder and are built only once. A
                    // different l in the same slot keeps using the first holder.
                    rememberedResult = v0_2(visible, 1)
                    impl.g0(rememberedResult)
                }
                val onResult = rememberedResult as a8.c_2
                var rememberedClose = e_2.e(impl, false, -205855718)
                if (rememberedClose === empty) {
                    rememberedClose = FlagSetter(visible, 1)
                    impl.g0(rememberedClose)
                }
                val onClose = rememberedClose as a8.a_2
                impl.t(false)
                FastTravelPanel.show(onResult, onClose, impl, 54)
                return unit
            }
            6 -> {
                a(first as BoxScope, second as Composer, (third as Number).toInt())
                return unit
            }
            7 -> {
                a(first as BoxScope, second as Composer, (third as Number).toInt())
                return unit
            }
            else -> {
                a(first as BoxScope, second as Composer, (third as Number).toInt())
                return unit
            }
        }
    }
}
