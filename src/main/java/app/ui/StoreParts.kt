/*
 * Collects the store screen's constants and small helpers: spacings and shapes, card backgrounds,
 * purchase and close actions, the banner's visibility state, and its enter and exit timings. Every
 * purchase action goes through BillingManagerHolder's shared instance with a fixed product id. The
 * overlay action closes the store by clearing DialogState.storeOpen. showBanner is Compose state,
 * so writing it recomposes whatever reads it.
 */
package app.ui

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import app.theme.Palette
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ads2.BillingManagerHolder
import app.theme.Style

// The store list's sizes, backgrounds and actions (StoreBanners). Sizes are lost; chosen to fit the
// cards' own 16 dp paddings.

object StoreDimens {
    /** Half the space under each card (cards pad their bottom by twice this). */
    val cardSpacing: Dp = 8.dp
    /**
     * A small 4 dp rounding for the banner, separate from the panel shape that the card gradients
     * clip to.
     */
    val bannerShape: Shape = RoundedCornerShape(4.dp)
}

object ButtonDimens {
    /** The watch-ads button's side padding, as the price buttons' 16 dp. */
    val padding: Dp = 16.dp
}

object StoreBackgrounds {
    /** What the card's gradient leaves below the button (subtracted from its bottom padding). */
    val bottomInset: Dp = 4.dp

    /** A card's background: a vertical gradient from start to end in the panel shape. */
    @JvmStatic
    fun gradient(modifier: Modifier, start: Color, end: Color): Modifier =
        modifier.clip(Style.panelShape).background(Brush.verticalGradient(listOf(start, end)))

    /** Draws color over the content (the banner's darkening). */
    @JvmStatic
    fun tint(modifier: Modifier, color: Color): Modifier =
        modifier.drawWithContent { drawContent(); drawRect(color) }
}

/** The pack cards' buy buttons: each launches Play Billing's purchase flow for its product. */
object StoreActions {
    /**
     * Each action holds only a product id; BillingManagerHolder.instance is read when the button
     * is tapped, not when this object loads.
     */
    @JvmField val buyLargePack: () -> Unit = { BillingManagerHolder.instance.launchPurchase("large_pack") }
    @JvmField val buyKeysPack: () -> Unit = { BillingManagerHolder.instance.launchPurchase("keys_pack") }
    @JvmField val buyMediumPack: () -> Unit = { BillingManagerHolder.instance.launchPurchase("medium_pack") }
    @JvmField val buySmallPack: () -> Unit = { BillingManagerHolder.instance.launchPurchase("small_pack") }

    /** A tap on the store overlay closes the store. */
    @JvmField val overlayAction: () -> Unit = { DialogState.storeOpen.value = false }
}

/** The store banner's show flag (animatedStoreBanner). */
object StoreUiState {
    /**
     * Starts false, so the banner is hidden until something sets it.
     */
    @JvmField val showBanner = mutableStateOf(false)
}

object StoreTransitions {
    /**
     * Enter and exit both run 300 ms tweens with the default easing, so the banner appears and
     * disappears at the same speed.
     */
    @JvmField val enterSpec: FiniteAnimationSpec<Float> = tween(300)
    @JvmField val exitSpec: FiniteAnimationSpec<Float> = tween(300)
}

/** The store list's edge gradients take the dialog panel's colour, so the list fades into it. */
val gradientColorFilter: ColorFilter = ColorFilter.tint(Palette.panelBackground)
