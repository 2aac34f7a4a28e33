package app.ui

import app.sprite.SpriteKind
import app.components.Lists
import app.game.InventoryItem
import app.data.PlayerState
import app.shop.CurrencyType
import kotlin.jvm.internal.Lambda

/**
 * Trader dialog content. It shows a header, then a market icon with a greeting, then either a gift
 * offer with a buy button or a come-back-later line with OK. `hasGift` picks the branch, and
 * `cost` is both shown and checked against the player's credits.
 */
class TraderContentLambda(
    val cost: Int,
    val isDone: f0.j1_2,
    val bagProgress: f0.q3,
    val reward: InventoryItem?,
    val hasGift: Boolean
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {
    /**
     * p2 must be an f0.n_2 that is also an f0.s_2, and p3 must be a Number, or the casts throw. p1
     * is never read, and the result is always Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as f0.n_2
        val changed = (p3 as Number).toInt()
        // When these bits of `changed` match and B() is true, only P() runs. Everything else in
        // this method lives in the else branch.
        if ((changed and 0x51) == 16 && (composer as f0.s_2).B()) {
            composer.P()
        } else {
            val modifier = r0.l_2.b
            val headerModifier = androidx.compose.ui.draw.a_2.b(
                androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.h(modifier), 1.0F),
                AppShapes.panel
            )
            val black = x0.p_2.b
            val rectangle = x0.e0_2.a
            d0.d0_2.b(
                "Hermit Trader",
                com.google.android.gms.internal.play_billing.y2_2.C0(
                    androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.a_2.d(headerModifier, black, rectangle),
                        4f
                    )
                ),
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                a2.f_2(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                130556
            )

            // Row with the market icon and the greeting bubble
            val spacing = Dimens.spacing
            val horizontalArrangement = u.e_2(spacing)
            val composerImpl = composer as f0.s_2
            composerImpl.U(693286680)
            val rowPolicy = u.j0_2.a(horizontalArrangement, r0.a_2.t, composerImpl)
            composerImpl.U(-1323940314)
            val rowKeyHash = composerImpl.P
            val rowLocals = composerImpl.p()
            val nodeFactory = k1.i_2.b
            val rowContent = androidx.compose.ui.layout.a_2.f(modifier)
            // Computed once and reused by every node built below: the row, the greeting box, the
            // bag and the reward overlay.
            val validApplier = composerImpl.a is f0.e_2
            if (!validApplier) {
                kotlin.jvm.internal.j_2.p()
            }
            // The box, bag and overlay nodes below repeat this same sequence in the same order,
            // reusing nodeFactory and the three setter values taken here.
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.j0()
            }
            val setMeasurePolicy = k1.i_2.e
            k8.d0_2.g0(composerImpl, rowPolicy, setMeasurePolicy)
            val setLocals = k1.i_2.d
            k8.d0_2.g0(composerImpl, rowLocals, setLocals)
            val setKeyHash = k1.i_2.f
            if (composerImpl.O || composerImpl.K() != rowKeyHash) {
                p.e_2.h(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
            }
            androidx.activity.b_2.r(0, rowContent, f0.q2_2(composerImpl), composerImpl, 2058660585)
            val layoutBitmap = IconBitmaps.get(SpriteKind.IC_MARKET_LAYOUT_2)
            // The same 88 is used for the icon and for the greeting box beside it.
            val iconSize = 88f
            val imageModifier = androidx.compose.ui.draw.a_2.b(
                PanelModifiers.background(
                    androidx.compose.foundation.layout.c_2.e(modifier, iconSize),
                    x0.p_2.b(black, 0.75F)
                ),
                AppShapes.panel
            )
            // The icon sits on black at 0.75 alpha, and the greeting box on black at 0.5 alpha.
            val contentScale = i1.l_2.c
            androidx.compose.foundation.a_2.c(layoutBitmap, imageModifier, contentScale, 0.0F, null, composerImpl, 24632, 104)
            val boxModifier = androidx.compose.foundation.a_2.d(
                androidx.compose.ui.draw.a_2.b(
                    androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.c(modifier, iconSize), 1.0F),
                    AppShapes.panel
                ),
                x0.p_2.b(black, 0.5F),
                rectangle
            )
            val boxPolicy = p.e_2.d(composerImpl, 733328855, false, composerImpl, -1323940314)
            val boxKeyHash = composerImpl.P
            val boxLocals = composerImpl.p()
            val boxContent = androidx.compose.ui.layout.a_2.f(boxModifier)
            if (!validApplier) {
                kotlin.jvm.internal.j_2.p()
            }
            composerImpl.X()
            if (composerImpl.O) {
                composerImpl.o(nodeFactory)
            } else {
                composerImpl.j0()
            }
            k8.d0_2.g0(composerImpl, boxPolicy, setMeasurePolicy)
            k8.d0_2.g0(composerImpl, boxLocals, setLocals)
            if (composerImpl.O || composerImpl.K() != boxKeyHash) {
                p.e_2.h(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
            }
            androidx.activity.b_2.r(0, boxContent, f0.q2_2(composerImpl), composerImpl, 2058660585)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            val greetingModifier = boxScope.a(
                com.google.android.gms.internal.play_billing.y2_2.C0(
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.h(modifier), 1.0F),
                        spacing,
                        0.0F,
                        0.0F,
                        0.0F,
                        14
                    )
                ),
                r0.a_2.n
            )
            val hasGift = this.hasGift
            // The greeting changes with `hasGift`, matching which branch is drawn further down.
            d0.d0_2.b(
                if (hasGift) "I have something for you." else "Hello",
                greetingModifier,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                a2.f_2(5),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composerImpl,
                0,
                0,
                130556
            )
            androidx.activity.b_2.t(composerImpl, false, true, false, false)
            androidx.activity.b_2.t(composerImpl, false, true, false, false)
            val progress = bagProgress
            // Only the gift branch can set this to false. Without a gift it stays true and is
            // never read.
            var canAfford = true
            // This flag is tested again for the button, so the price text and the buy button
            // always appear together.
            if (hasGift) {
                composerImpl.U(-763899786)
                composerImpl.U(733328855)
                val bagPolicy = u.n_2.c(false, composerImpl)
                composerImpl.U(-1323940314)
                val bagKeyHash = composerImpl.P
                val bagLocals = composerImpl.p()
                val bagContent = androidx.compose.ui.layout.a_2.f(modifier)
                if (!validApplier) {
                    kotlin.jvm.internal.j_2.p()
                }
                composerImpl.X()
                if (composerImpl.O) {
                    composerImpl.o(nodeFactory)
                } else {
                    composerImpl.j0()
                }
                k8.d0_2.g0(composerImpl, bagPolicy, setMeasurePolicy)
                k8.d0_2.g0(composerImpl, bagLocals, setLocals)
                if (composerImpl.O || composerImpl.K() != bagKeyHash) {
                    p.e_2.h(bagKeyHash, composerImpl, bagKeyHash, setKeyHash)
                }
                androidx.activity.b_2.r(0, bagContent, f0.q2_2(composerImpl), composerImpl, 2058660585)
                // The bag fades out while the reward fades in
                androidx.compose.foundation.a_2.c(
                    IconBitmaps.get(SpriteKind.IC_BAG),
                    androidx.compose.ui.draw.a_2.b(
                        androidx.compose.foundation.layout.c_2.h(androidx.compose.foundation.layout.c_2.b(modifier, 1.0F)),
                        AppShapes.panel
                    ),
                    contentScale,
                    1.0F - (progress.value as Number).toFloat(),
                    null,
                    composerImpl,
                    25016,
                    72
                )
                composerImpl.U(-763899188)
                // The bag's alpha is 1 - progress. At 0.3 the bag is drawn at 0.7 and the reward
                // starts to show. At 0 only the bag is drawn, and the reward is skipped.
                if ((progress.value as Number).toFloat() > 0.0F) {
                    val item = reward
                    // With a null reward, only the fading bag is shown.
                    if (item != null) {
                        val overlayModifier = boxScope.a(modifier, r0.a_2.o)
                        val overlayPolicy = p.e_2.d(composerImpl, 733328855, false, composerImpl, -1323940314)
                        val overlayKeyHash = composerImpl.P
                        val overlayLocals = composerImpl.p()
                        val overlayContent = androidx.compose.ui.layout.a_2.f(overlayModifier)
                        if (!validApplier) {
                            kotlin.jvm.internal.j_2.p()
                        }
                        composerImpl.X()
                        if (composerImpl.O) {
                            composerImpl.o(nodeFactory)
                        } else {
                            composerImpl.j0()
                        }
                        k8.d0_2.g0(composerImpl, overlayPolicy, setMeasurePolicy)
                        k8.d0_2.g0(composerImpl, overlayLocals, setLocals)
                        if (composerImpl.O || composerImpl.K() != overlayKeyHash) {
                            p.e_2.h(overlayKeyHash, composerImpl, overlayKeyHash, setKeyHash)
                        }
                        androidx.activity.b_2.r(0, overlayContent, f0.q2_2(composerImpl), composerImpl, 2058660585)
                        // Gets the same progress state as the bag alpha, so the reveal follows the
                        // fade.
                        Lists.itemReveal(item, progress, composerImpl, 6)
                        androidx.activity.b_2.t(composerImpl, false, true, false, false)
                    }
                }
                androidx.activity.b_2.t(composerImpl, false, false, true, false)
                composerImpl.t(false)
                // With cost 50 this reads "It will cost you... hmm just 50 gold."
                d0.d0_2.b(
                    "It will cost you... hmm just $cost gold.",
                    null,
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
                    com.google.android.gms.internal.play_billing.y2_2.D0(composerImpl),
                    composerImpl,
                    0,
                    0,
                    65534
                )
                composerImpl.t(false)
            } else {
                composerImpl.U(-763898601)
                d0.d0_2.b(
                    "You're fast, aren't you? Come back to me later.",
                    null,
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
                    com.google.android.gms.internal.play_billing.y2_2.D0(composerImpl),
                    composerImpl,
                    6,
                    0,
                    65534
                )
                composerImpl.t(false)
            }
            if (hasGift) {
                composerImpl.U(-763898364)
                // A missing CREDITS entry counts as 0. For example, 40 credits against cost 50
                // makes canAfford false, while cost 0 is always affordable.
                val credits = PlayerState.balances[CurrencyType.CREDITS] as Int?
                if ((credits ?: 0) < cost) {
                    canAfford = false
                }
                val buttonModifier = androidx.compose.animation.a_2.a(modifier)
                // isDone takes precedence. Once it holds true, the label is "Done" whatever the
                // balance.
                val label = if (isDone.value as Boolean) {
                    "Done"
                } else {
                    if (canAfford) "Buy and open" else "Not enough money"
                }
                composerImpl.U(-763897888)
                var rememberedColor = composerImpl.K()
                val empty = f0.m_2.k
                // A color is built only when K() returns `empty`; any other value returned is
                // reused as is. When the offer is unaffordable, the color is x0.p_2.e at 0.25
                // alpha.
                if (rememberedColor === empty) {
                    val color = if (canAfford) x0.p_2.e else x0.p_2.b(x0.p_2.e, 0.25F)
                    rememberedColor = x0.p_2(color)
                    composerImpl.g0(rememberedColor)
                }
                val buttonColor = (rememberedColor as x0.p_2).a
                composerImpl.t(false)
                composerImpl.U(-763897632)
                val invalid = composerImpl.h(canAfford) or composerImpl.g(bagProgress)
                var onClick = composerImpl.K()
                // A new BuyAction is built when `invalid` is true or K() returns `empty`. It
                // captures cost, isDone, bagProgress, reward and canAfford as they are at that
                // moment.
                if (invalid || onClick === empty) {
                    onClick = BuyAction(cost, isDone, bagProgress, reward, canAfford)
                    composerImpl.g0(onClick)
                }
                @Suppress("UNCHECKED_CAST")
                val buyAction = onClick as () -> Unit
                composerImpl.t(false)
                com.google.android.gms.internal.play_billing.z_2.d(label, buttonModifier, buttonColor, buyAction, composerImpl, 384, 0)
                composerImpl.t(false)
            } else {
                composerImpl.U(-763896785)
                // Without a gift, the only button is OK, and it calls TraderCallbacks.dismiss.
                com.google.android.gms.internal.play_billing.z_2.d("OK", null, 0L, TraderCallbacks.dismiss, composerImpl, 3072, 6)
                composerImpl.t(false)
            }
        }
        return Unit
    }
}
