/*
 * Names the colours, shapes, sizes and helpers the HUD parts read, mostly as aliases of Palette,
 * Style and Dimens in Theme.kt, so changing a theme value moves every alias of it. Fixed here are
 * the dp paddings, the 3 dp shadow offset, the plain button text style, the currency box sprites,
 * a half-black card shadow, the reward panel height and a muted close tint. The icon helpers wrap
 * IconBitmaps bitmaps as painters.
 */
package app.theme

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding
import app.shop.CurrencyType
import app.sprite.SpriteKind
import app.ui.IconBitmaps
import app.ui.panelFrame

// Theme names of the badges, trade controls, upgrade badge, level list and reward panel. The values
// are lost; they are taken from the Palette/Style/Dimens family in Theme.kt.

object AppShapes {
    /**
     * Three names for one shape, Style.panelShape; they can only differ if one gets its own value
     * here.
     */
    val badge: Shape = Style.panelShape
    val rounded: Shape = Style.panelShape
    val Button: Shape = Style.panelShape
}

object AppShape {
    val Default: Shape = Style.panelShape
    /** BoxWithAppShadow's 3 dp shadow offset. */
    val shadowOffset: Dp = 3.dp
}

object AppColors {
    /**
     * Badge and button share the button grey, while itemPanel takes the darker panel background.
     */
    val badgeBackground = Palette.buttonBackground
    val button = Palette.buttonBackground
    val itemPanel = Palette.panelBackground
}

object ButtonColors {
    val Background = Palette.buttonBackground
}

object AppDimens {
    val panelMaxWidth: Dp = Dimens.panelMaxWidth
    val IconPadding: Dp = 4.dp
}

object PlusBadgeDefaults {
    val decoration: Shape = Style.panelShape
}

object ButtonText {
    /** White 20 sp app font, as itemNameStyle without its shadow. */
    val plainStyle = TextStyle(color = Color.White, fontSize = 20.sp, fontFamily = AppFonts.main)
}

// UpgradeBadge
val panelShape: Shape = Style.panelShape
/**
 * These top-level vals sit at package level in app.theme. Kotlin code reads them by bare name, and
 * Java reads them through the ControlsKt class.
 */
val panelColor = Palette.buttonBackground
val mutedTextColor = TextColors.Muted
val iconPadding: Dp = 2.dp

/** Box sprite per currency (lost; chosen by the resources' colours). Others fall back to the white box. */
val currencyBoxColors: Map<CurrencyType, SpriteKind> = mapOf(
    CurrencyType.IRON to SpriteKind.BOX_RED,
    CurrencyType.HYDROGEN to SpriteKind.BOX_BLUE,
    CurrencyType.PROMETHIUM to SpriteKind.BOX_GREEN,
)

/**
 * Wraps the bitmap IconBitmaps gives for the kind in a BitmapPainter, so Image can scale it like
 * any painter.
 */
@Composable
fun boxIconPainter(kind: SpriteKind): Painter = BitmapPainter(IconBitmaps.bitmapFor(kind))

// LevelListItem
val baseSpacing: Dp = 4.dp
val itemIconSize: Dp = 32.dp
/**
 * Half-opaque black, the same shadow BoxWithAppShadow draws when its color is 0.
 */
val cardShadowColor = Color.Black.copy(alpha = 0.5f)
val cardShadowShape: Shape = Style.panelShape

/** The card's drop shadow: the shape filled with the colour, the content lifted off it by the shadow offset. */
fun Modifier.appShadow(color: Color, shape: Shape): Modifier =
    this.background(color, shape).padding(end = AppShape.shadowOffset, bottom = AppShape.shadowOffset)

// RewardPanel (the chest's reward panel)
val panelBackground = Palette.panelBackground
// The panel's height is lost: chosen to hold the three reward lines and the OK under them.
val rewardPanelHeight: Dp = 240.dp

// The market panel (app.hud.ShadowContent)
object FrameSizes {
    /** The panel's height bound (lost; chosen as the dialogs' width bound). */
    val frameSize: Dp = Dimens.panelMaxWidth
}

/**
 * frameStyle applies the panelFrame extension to a modifier passed in, for callers that do not
 * chain it.
 */
object Modifiers {
    /** The framed panel look: the dialogs' panel frame. */
    fun frameStyle(modifier: Modifier): Modifier = modifier.panelFrame()
}

object ClickActions {
    /** Swallows taps on a panel. */
    val frameClick: () -> Unit = {}
}

// The armory/workshop/upgrade/beacon dialogs (p.DialogPanel)
object DialogInsets {
    val edge: Dp = 16.dp
}

object DialogSize {
    /** The dialogs' width bound. */
    val value: Dp = Dimens.panelMaxWidth
}

object EmptyActions {
    /** Swallows taps on a dialog panel. */
    val click: () -> Unit = {}
}

/**
 * Forwards to boxIconPainter, so dialogs and the badges get the same painter for a kind.
 */
object IconPainters {
    @Composable
    fun painter(kind: SpriteKind): Painter = boxIconPainter(kind)
}

/**
 * TextColors.Muted is the disabled grey, so the cross takes the colour of disabled text.
 */
object IconTints {
    /** The close cross is drawn in the muted text colour (lost; chosen). */
    val close: ColorFilter = ColorFilter.tint(TextColors.Muted)
}
