/*
 * Builds the store screen's Compose pieces: a fading banner, a static banner image, six cards, a
 * watch-ads button and an overlay. Every card follows one pattern: a Box drawn by
 * StoreBackgrounds.gradient between gradientStart and gradientEnd, then a Column with a label, a
 * row of icons from IconBitmaps, and a button at the bottom. The four paid cards build their
 * button label from a remembered price flow keyed by a product string, and send clicks to a
 * StoreActions handler. The two reward cards instead use watchAdsButton, with an ActionRunnable
 * built from a coroutine scope tied to the card's composition.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.sprite.SpriteKind
import app.ads2.BillingManagerHolder
import app.ads2.priceFlow
import app.widgets.overlayPanel
import app.ui.components.AppButtons
import app.ui.components.AppText

val defaultZero = 0

/**
 * These are both ends of the gradient that all six cards pass to StoreBackgrounds.gradient, so
 * changing either one recolours every card at once.
 */
val gradientStart = Color(0xFF3F7055)
val gradientEnd = Color(0xFF507D64)

private val fadedColor = Color.White.copy(alpha = 0.5f)

/**
 * Watch-ads button; the text defaults to "Watch ADS".
 */
@Composable
fun watchAdsButton(
    bannerText: String = "Watch ADS",
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The caller's modifier goes to the BoxWithAppShadow wrapper, not to the Button itself.
    BoxWithAppShadow(modifier) {
        // onClick is handed to the Button unchanged, so the reward cards' ActionRunnable values
        // run directly on tap, and the label is shown exactly as the caller passes it.
        Button(onClick = onClick) {
            Text(text = bannerText)
        }
    }
}

/**
 * Visibility follows StoreUiState.showBanner.value as read during composition. AnimatedVisibility
 * keeps StoreSlots.bannerContent composed through the fade-out and removes it only when the exit
 * spec finishes, so that content is still on screen for a while after the flag turns false.
 */
@Composable
fun animatedStoreBanner() {
    AnimatedVisibility(
        visible = StoreUiState.showBanner.value,
        enter = fadeIn(StoreTransitions.enterSpec),
        exit = fadeOut(StoreTransitions.exitSpec),
        content = StoreSlots.bannerContent
    )
}

/**
 * Draws the banner sprite full-width at its natural height. The modifier first goes through
 * StoreBackgrounds.tint with black at 75% alpha and is then clipped to StoreDimens.bannerShape.
 * Crop scales the bitmap to fill those bounds and cuts off whatever overflows. A null
 * contentDescription makes accessibility services treat the image as decoration.
 */
@Composable
fun storeBanner() {
    Image(
        bitmap = IconBitmaps.bitmapFor(SpriteKind.STORE_BANNER),
        contentDescription = null,
        modifier = StoreBackgrounds.tint(
            Modifier.fillMaxWidth(1.0f).wrapContentHeight(),
            Color.Black.copy(alpha = 0.75f)
        ).clip(StoreDimens.bannerShape),
        contentScale = ContentScale.Companion.Crop
    )
}

/**
 * Large pack card. The bottom padding is chained after the modifier that StoreBackgrounds.gradient
 * returns, so it applies inside that modifier; with a cardSpacing of 8.dp, for example, the card
 * gains 16.dp below its content.
 */
@Composable
fun largePackCard() {
    Box(
        modifier = StoreBackgrounds.gradient(
            Modifier.fillMaxWidth(1.0f), gradientStart, gradientEnd
        ).padding(bottom = StoreDimens.cardSpacing * 2)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight()
        ) {
            // The newline-separated text lists the pack contents. The icons in the row below are
            // kept in the same order by hand, since nothing ties the two together.
            Text(
                text = "LARGE PACK\n250 Gold\n30 Platinum\n10 Promethium",
                modifier = AppText.labelStyle(Modifier.padding(16.dp)),
                style = AppText.itemNameStyle()
            )
            Row(
                modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each icon is sized to 28.dp before the shadow is added, so the 4.dp shadow is
                // drawn around the 28.dp box.
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_CREDITS_S),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp).shadow(4.dp),
                    contentScale = ContentScale.Companion.Fit
                )
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_PLATINUM_S),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp).shadow(4.dp),
                    contentScale = ContentScale.Companion.Fit
                )
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_PROMETHIUM_S),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp).shadow(4.dp),
                    contentScale = ContentScale.Companion.Fit
                )
            }
            // remember builds the flow once while the card stays in composition. Recompositions,
            // including the one a new price triggers, therefore reuse it instead of creating a new
            // flow and restarting collection. "large_pack" is the product key passed with
            // BillingManagerHolder.instance.
            val priceFlow = remember { priceFlow(BillingManagerHolder.instance, "large_pack") }
            // collectAsState starts from an empty string, so the first frame always shows the
            // placeholder. Each emitted value replaces it, and an emitted empty string would bring
            // the placeholder back.
            val price by priceFlow.collectAsState("")
            // Shows a placeholder until the price has been loaded
            val priceText = if (price.isEmpty()) "Loading..." else price
            // The bottom padding is 16.dp minus StoreBackgrounds.bottomInset; with an inset of
            // 4.dp, for example, 12.dp remain below the button, while the sides keep 16.dp and the
            // top 4.dp.
            AppButtons.ActionButton(
                priceText,
                Modifier.padding(16.dp, 4.dp, 16.dp, 16.dp - StoreBackgrounds.bottomInset),
                onClick = StoreActions.buyLargePack
            )
        }
    }
}

/**
 * Ad-reward card showing a "10 Gold" label and three copies of the credits icon, followed by
 * watchAdsButton.
 */
@Composable
fun goldRewardCard() {
    Box(
        modifier = StoreBackgrounds.gradient(
            Modifier.fillMaxWidth(1.0f).wrapContentHeight(),
            gradientStart,
            gradientEnd
        ).padding(bottom = StoreDimens.cardSpacing * 2)
    ) {
        Column(modifier = Modifier) {
            Row(
                modifier = Modifier.padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // align(CenterVertically) centres the label against the 28.dp icons in the Row
                // instead of leaving it at the top.
                Text(
                    text = "10 Gold",
                    modifier = AppText.labelStyle(Modifier).align(Alignment.CenterVertically),
                    style = AppText.itemNameStyle()
                )
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_CREDITS_S),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp).shadow(4.dp),
                    contentScale = ContentScale.Companion.Fit
                )
                // The three icons differ only in the float passed to alpha: none, then 0.75f, then
                // 0.5f.
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_CREDITS_S),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp).alpha(
                        0.75f
                    ).shadow(4.dp),
                    contentScale = ContentScale.Companion.Fit
                )
                // Here alpha comes before shadow in the chain, so the fading layer covers the icon
                // and its shadow together.
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_CREDITS_S),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp).alpha(
                        0.5f
                    ).shadow(4.dp),
                    contentScale = ContentScale.Companion.Fit
                )
            }
            // rememberCoroutineScope ties the scope to this card's place in composition, so any
            // coroutine launched in it is cancelled when the card leaves composition.
            val scope = rememberCoroutineScope()
            val buttonPadding = ButtonDimens.padding
            // ButtonDimens.padding is applied at start, end and bottom, with the bottom reduced by
            // StoreBackgrounds.bottomInset and no top padding. The click handler is an
            // ActionRunnable built from the scope and 1, where keyRewardCard passes 3.
            watchAdsButton(
                modifier = Modifier.padding(
                    buttonPadding, 0.dp, buttonPadding, buttonPadding - StoreBackgrounds.bottomInset
                ),
                onClick = ActionRunnable(scope, 1)
            )
        }
    }
}

/**
 * Second ad-reward card, laid out like goldRewardCard but with one 52.dp key image and no shadow.
 * Its row padding is tighter vertically: 8.dp at the top and 4.dp at the bottom.
 */
@Composable
fun keyRewardCard() {
    Box(
        modifier = StoreBackgrounds.gradient(
            Modifier.fillMaxWidth(1.0f), gradientStart, gradientEnd
        ).padding(bottom = StoreDimens.cardSpacing * 2)
    ) {
        Column(modifier = Modifier) {
            Row(
                modifier = Modifier.padding(16.dp, 8.dp, 16.dp, 4.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Text(
                    text = "1 Key",
                    modifier = AppText.labelStyle(Modifier).align(Alignment.CenterVertically),
                    style = AppText.itemNameStyle()
                )
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.LOOT_KEY),
                    contentDescription = null,
                    modifier = Modifier.size(52.dp),
                    contentScale = ContentScale.Companion.Fit
                )
            }
            val scope = rememberCoroutineScope()
            val buttonPadding = ButtonDimens.padding
            watchAdsButton(
                modifier = Modifier.padding(
                    buttonPadding, 0.dp, buttonPadding, buttonPadding - StoreBackgrounds.bottomInset
                ),
                onClick = ActionRunnable(scope, 3)
            )
        }
    }
}

/**
 * Paid keys pack card. The local spacing value sets both the card's bottom padding (twice its
 * size) and the gap between the key images, so changing StoreDimens.cardSpacing changes both.
 */
@Composable
fun keysPackCard() {
    val spacing = StoreDimens.cardSpacing
    Box(
        modifier = StoreBackgrounds.gradient(
            Modifier.fillMaxWidth(1.0f), gradientStart, gradientEnd
        ).padding(bottom = spacing * 2)
    ) {
        Column(modifier = Modifier) {
            Text(
                text = "20 Keys",
                modifier = AppText.labelStyle(Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp)),
                style = AppText.itemNameStyle()
            )
            // align(CenterHorizontally) centres this row in the Column, while the other cards keep
            // their icons at the start. Because align comes before padding, the padding is part of
            // the centred block.
            Row(
                modifier = Modifier.align(Alignment.Companion.CenterHorizontally).padding(start = 16.dp, top = 4.dp, end = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(spacing)
            ) {
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.LOOT_KEY),
                    contentDescription = null,
                    modifier = Modifier.size(52.dp),
                    contentScale = ContentScale.Companion.Fit
                )
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.LOOT_KEY),
                    contentDescription = null,
                    modifier = Modifier.size(52.dp).alpha(
                        0.75f
                    ),
                    contentScale = ContentScale.Companion.Fit
                )
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.LOOT_KEY),
                    contentDescription = null,
                    modifier = Modifier.size(52.dp).alpha(
                        0.5f
                    ),
                    contentScale = ContentScale.Companion.Fit
                )
            }
            // Same price pattern as largePackCard, keyed by "keys_pack" and routed to
            // StoreActions.buyKeysPack.
            val priceFlow = remember { priceFlow(BillingManagerHolder.instance, "keys_pack") }
            val price by priceFlow.collectAsState("")
            val priceText = if (price.isEmpty()) "Loading..." else price
            AppButtons.ActionButton(
                priceText,
                Modifier.padding(16.dp, 4.dp, 16.dp, 16.dp - StoreBackgrounds.bottomInset),
                onClick = StoreActions.buyKeysPack
            )
        }
    }
}

/**
 * Medium pack card with the same layout as largePackCard. Only the label text, the second and
 * third icons, the product key and the click handler differ.
 */
@Composable
fun mediumPackCard() {
    Box(
        modifier = StoreBackgrounds.gradient(
            Modifier.fillMaxWidth(1.0f), gradientStart, gradientEnd
        ).padding(bottom = StoreDimens.cardSpacing * 2)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight()
        ) {
            Text(
                text = "MEDIUM PACK\n100 Gold\n30 Mysterium\n20 Platinum",
                modifier = AppText.labelStyle(Modifier.padding(16.dp)),
                style = AppText.itemNameStyle()
            )
            Row(
                modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_CREDITS_S),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp).shadow(4.dp),
                    contentScale = ContentScale.Companion.Fit
                )
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_HYDROGEN_S),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp).shadow(4.dp),
                    contentScale = ContentScale.Companion.Fit
                )
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_PLATINUM_S),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp).shadow(4.dp),
                    contentScale = ContentScale.Companion.Fit
                )
            }
            // "medium_pack" picks the price shown on the button, while the purchase itself goes
            // through StoreActions.buyMediumPack, so the key and the handler have to be changed
            // together.
            val priceFlow = remember { priceFlow(BillingManagerHolder.instance, "medium_pack") }
            val price by priceFlow.collectAsState("")
            val priceText = if (price.isEmpty()) "Loading..." else price
            AppButtons.ActionButton(
                priceText,
                Modifier.padding(16.dp, 4.dp, 16.dp, 16.dp - StoreBackgrounds.bottomInset),
                onClick = StoreActions.buyMediumPack
            )
        }
    }
}

/**
 * Starter pack card with the largePackCard layout.
 */
@Composable
fun starterPackCard() {
    Box(
        modifier = StoreBackgrounds.gradient(
            Modifier.fillMaxWidth(1.0f), gradientStart, gradientEnd
        ).padding(bottom = StoreDimens.cardSpacing * 2)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(1.0f).wrapContentHeight()
        ) {
            Text(
                text = "STARTER PACK\n50 Gold\n30 Iron\n20 Carbon",
                modifier = AppText.labelStyle(Modifier.padding(16.dp)),
                style = AppText.itemNameStyle()
            )
            Row(
                modifier = Modifier.padding(start = 16.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_CREDITS_S),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp).shadow(4.dp),
                    contentScale = ContentScale.Companion.Fit
                )
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_IRON_S),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp).shadow(4.dp),
                    contentScale = ContentScale.Companion.Fit
                )
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_CARBON_S),
                    contentDescription = null,
                    modifier = Modifier.size(28.dp).shadow(4.dp),
                    contentScale = ContentScale.Companion.Fit
                )
            }
            // The billing key here is "small_pack" and the handler is StoreActions.buySmallPack,
            // so searching for the card's own name will not find either of them.
            val priceFlow = remember { priceFlow(BillingManagerHolder.instance, "small_pack") }
            val price by priceFlow.collectAsState("")
            val priceText = if (price.isEmpty()) "Loading..." else price
            AppButtons.ActionButton(
                priceText,
                Modifier.padding(16.dp, 4.dp, 16.dp, 16.dp - StoreBackgrounds.bottomInset),
                onClick = StoreActions.buySmallPack
            )
        }
    }
}

/**
 * remember without keys stores StoreActions.overlayAction and StoreSlots.overlayContent at first
 * composition. Later changes to those properties are not picked up until storeOverlay leaves and
 * re-enters composition. Both offsets are fixed at zero.
 */
@Composable
fun storeOverlay() {
    val action = remember { StoreActions.overlayAction }
    val content = remember { StoreSlots.overlayContent }
    overlayPanel(
        onClick = action,
        horizontalOffset = 0.dp,
        verticalOffset = 0.dp,
        content = content
    )
}
