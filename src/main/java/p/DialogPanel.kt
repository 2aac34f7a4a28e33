/*
 * Draws the bodies of several game dialogs from one class. boxContent gives the icon and the
 * Accept and OK buttons; columnContent gives the workshop list, the upgrade offer and the radio
 * beacon; fastTravelContent gives the fast-travel panel. The caller picks the method whose scope
 * fits and passes a kind with a matching source. Many values are kept with remember and no key:
 * level, price, affordability and distance are read once when the body enters composition and stay
 * fixed until it leaves, even if a new source arrives in the same place.
 */
package p

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import beacon.RadioBeacon
import common.Widgets
import app.game.GameState
import app.game.ItemInfo
import app.game.ItemTypeMapper
import app.game.KeyMatcher
import world.CreditPickup
import app.game.task.TaskRunner
import app.sprite.SpriteKind
import app.shop.InvAmount
import app.shop.Price
import app.shop.PriceItem
import app.shop.CurrencyType
import app.shop.BaseAmount
import app.ui.ArmoryUpgradeAction
import app.ui.ProgressLoop
import app.ui.components.AppButtons
import app.ui.components.itemNameStyle
import app.ui.components.labelStyle
import ui.ActionButtonState
import app.theme.DialogInsets
import androidx.compose.ui.graphics.toArgb
import app.theme.DialogSize
import app.theme.EmptyActions
import ui.FastTravelPanel
import ui.FlagSetter
import app.theme.IconPainters
import app.theme.IconTints
import app.theme.Palette
import ui.PanelEffect
import app.theme.Spacing
import app.theme.Style
import app.theme.TextColors
import ui.UpgradeItems
import ui.UpgradeTarget
import app.ui.DialogKind

/**
 * One class serves several bodies, picked by kind. The type source must have depends on kind:
 * ActionButtonState for 6, State for 7, CreditPickup for other values routed to boxContent, DialogKind for 2,
 * UpgradeTarget for 3, KeyMatcher for 4, MutableState for 5 and Modifier for 1. A mismatched source fails with
 * ClassCastException only when that body runs.
 */
class DialogPanel(@JvmField val source: Any?, @JvmField val kind: Int) {

    /**
     * Draws the box-scoped bodies; each branch ends with return, so exactly one body is drawn per
     * call.
     */
    @Composable
    fun boxContent(scope: BoxScope) {
        val alignment = Alignment.Center
        val shape = RectangleShape
        val modifier = Modifier
        when (kind) {
            // Kind 6 is only an icon: the close cross with the close tint when isClose is true,
            // otherwise the OK mark with no tint. It has no click handler of its own.
            6 -> {
                val state = source as ActionButtonState
                Image(
                    IconPainters.painter(if (state.isClose) SpriteKind.IC_CLOSE_CROSS else SpriteKind.IC_OK),
                    null,
                    with(scope) { modifier.align(alignment) }
                        .then(Modifier.wrapContentSize()),
                    colorFilter = if (state.isClose) IconTints.close else null,
                )
                return
            }
            7 -> {
                // A full-width bar 40 dp high. The background paints a rectangle, but the clip
                // before it rounds the bar to Style.panelShape.
                val background = modifier.fillMaxWidth(1.0f).height(40.dp).clip(Style.panelShape)
                    .background(Palette.buttonBackground, shape)
                // The State holds the action itself. state.value is read at tap time and cast to a
                // function with no arguments, so a value of any other type fails only when the
                // button is tapped.
                val state = source as State<*>
                // The handler is rebuilt whenever changed(state) reports a change or nothing is stored
                // yet, so it always wraps the current State.
                val onClick = remember(state) { { (state.value as () -> Unit)() } }
                val clickable = background.clickable(onClick = onClick)
                // Box node with the button label centered inside
                Box(clickable) {
                    Text(
                        "Accept", modifier.wrapContentSize().align(alignment).labelStyle(), Color.White,
                        style = itemNameStyle(),
                    )
                }
                return
            }
            else -> {
                val background = modifier.fillMaxWidth(1.0f).height(40.dp).clip(Style.panelShape)
                    .background(Palette.buttonBackground, shape)
                // The OK button runs TaskRunner kind 23 on the CreditPickup; the click lambda
                // invokes the remembered runner.
                val model = source as CreditPickup
                // There is no change check on model, so a different CreditPickup in the same slot
                // keeps calling the handler built for the first one.
                val onClick = remember { TaskRunner(model, 23) }
                val clickable = background.clickable(onClick = { onClick() })
                // Box node with the button label centered inside
                Box(clickable) {
                    val labelModifier = modifier.wrapContentSize().align(alignment)
                    Text("OK", labelModifier)
                }
                return
            }
        }
    }

    /**
     * Draws the column-scoped bodies: kind 2 is the workshop or armory list, kind 3 the upgrade
     * offer for one item, and every other kind the radio beacon with its fast-travel timer.
     */
    @Composable
    fun columnContent(scope: ColumnScope) {
        val horizontal = Alignment.CenterHorizontally
        val modifier = Modifier
        when (kind) {
            2 -> {
                // Remembered, so the panel's clickable keeps one interaction source across
                // recompositions.
                val interactionSource = remember { MutableInteractionSource() }
                val inset = DialogInsets.edge
                // Padding on the start, top and end but not the bottom lets the panel reach the
                // lower edge. widthIn before fillMaxWidth caps the full width at DialogSize.value.
                val panel = modifier.padding(start = inset, top = inset, end = inset).widthIn(max = DialogSize.value)
                    .fillMaxWidth(1.0f).wrapContentHeight()
                val end = Alignment.End
                // Swallows clicks on the panel so they don't reach what is behind it
                val clickablePanel = with(scope) { panel.align(end) }
                    .clickable(interactionSource, null, onClick = EmptyActions.click)
                val workshop = source as DialogKind
                // Everything from the title to the item list sits in this inner column, which
                // carries the panel's clickable.
                Column(clickablePanel) {
                val titleBox = modifier.wrapContentHeight().fillMaxWidth(1.0f).clip(Style.panelShape)
                val titleBackground = Color.Black
                val shape = RectangleShape
                // The black background comes before the 4 dp padding, so the padding shows black
                // around the title text.
                val titleModifier = titleBox.background(titleBackground, shape).padding(4.dp).labelStyle()
                // Only ARMORY gets its own title. Every other DialogKind shows "Workshop".
                val title = when (workshop) {
                    DialogKind.ARMORY -> "Armory"
                    else -> "Workshop"
                }
                val titleStyle = itemNameStyle()
                Text(title, titleModifier, textAlign = TextAlign.Center, style = titleStyle)
                val rememberedLevel = remember {
                    // Items can be upgraded to half the current progress, at least to level 1
                    val half = GameState.level / 2
                    // Example: progress 7 gives 3, and progress 0 or 1 gives 0, which is raised to
                    // 1. This runs only while the slot still holds empty, so later progress
                    // changes do not change the shown level here.
                    if (half < 1) 1 else half
                }
                val maxLevel = rememberedLevel
                val spacing = Spacing.medium
                val hintModifier = modifier.align(horizontal).padding(top = spacing)
                Text(
                    "Currently you can upgrade your items here to level " + maxLevel,
                    hintModifier, style = itemNameStyle(),
                )
                // A thin divider, Style.lineHeight tall, in quarter-opaque white, with twice the
                // usual gap above it.
                Box(
                    modifier.padding(top = spacing * 2.0f).fillMaxWidth(1.0f).height(Style.lineHeight)
                        .background(Color.White.copy(alpha = 0.25f), shape)
                )
                // The list gets the same capped level that the hint shows, so the two always agree
                // within this dialog.
                UpgradeItems.list(workshop, maxLevel)
                }
                return
            }
            3 -> {
                val rememberedLevel = remember {
                    val half = GameState.level / 2
                    // This uses the same formula as the workshop hint in case 2 but keeps its own
                    // stored value. Change both together or the hint and the upgrade target will
                    // disagree.
                    if (half < 1) 1 else half
                }
                val targetLevel = rememberedLevel
                val aligned = with(scope) { modifier.align(horizontal) }
                val spacing = Spacing.medium
                val titleModifier = aligned.padding(top = spacing)
                // source must be an UpgradeTarget. Its item supplies the name, the current level
                // shown before the arrow, and the id that decides the price.
                val target = source as UpgradeTarget
                val name = ItemInfo.getDisplayName(target.item)
                val item = target.item
                // With item level 2 and player level 9, the title reads level 2 -> 4, since 9 / 2
                // is 4 in integer division.
                Text(
                    "Upgrade " + name + "\nlevel " + item.level + " -> " + targetLevel, titleModifier,
                    style = itemNameStyle(),
                )
                Text("Price:", aligned.padding(top = spacing), style = itemNameStyle())
                // price is remembered with no key, so it belongs to the first target this slot
                // showed. onUpgrade below is keyed on target but is still built with this
                // remembered price.
                val price = remember {
                    // Advanced item types cost more iron and a different item
                    // (Items.isAdvanced/AdvancedTypes are lost: taken as the levelled weapons the armory lists.)
                    if (ItemInfo.hasLevel(item) && ItemTypeMapper.weaponIds.contains(item.itemId)) {
                        // Example: an advanced item of a listed type costs 3 iron, 1 credit and
                        // one item 108. Any other item costs 2 iron, 1 credit and one item 109.
                        // Both checks must pass for the higher price.
                        Price(
                            PriceItem(BaseAmount(CurrencyType.IRON), 3),
                            PriceItem(BaseAmount(CurrencyType.CREDITS), 1), PriceItem(InvAmount(108), 1)
                        )
                    } else {
                        Price(
                            PriceItem(BaseAmount(CurrencyType.IRON), 2),
                            PriceItem(BaseAmount(CurrencyType.CREDITS), 1), PriceItem(InvAmount(109), 1)
                        )
                    }
                }
                // Affordability is checked once, when the slot is first filled. Spending or
                // gaining resources afterwards does not refresh it here.
                val canAfford = remember { GameState.canAfford(price) }
                // Widgets.price draws the same Price object that is passed to ArmoryUpgradeAction,
                // so the price shown is the price the action receives.
                Widgets.price(aligned, price)
                // Only the color depends on canAfford. The click handler is always attached and
                // receives canAfford itself.
                val buttonColor = if (canAfford) Color.White else TextColors.disabled
                // The handler captures canAfford, targetLevel and price as they were when it
                // was built. It is rebuilt only when target changes, so those captured values
                // can be older than the current game state.
                val onUpgrade = remember(target) { ArmoryUpgradeAction(canAfford, target, targetLevel, price) }
                // toArgb returns a signed Int. Widening it and masking with 0xFFFFFFFF keeps the
                // 32 colour bits as a positive Long: opaque white, -1 as an Int, becomes
                // 4294967295.
                AppButtons.ActionButton("Upgrade", color = buttonColor.toArgb().toLong() and 0xFFFFFFFFL, onClick = onUpgrade)
                return
            }
            else -> {
                // Every kind other than 2 and 3 lands here, and the timer below casts source to
                // KeyMatcher, so this branch works only with a KeyMatcher source.
                Text(
                    "Radio beacon",
                    modifier.wrapContentHeight().fillMaxWidth(1.0f).background(Color.Black, Style.panelShape)
                        .padding(4.dp).labelStyle(),
                    textAlign = TextAlign.Center,
                )
                // Only the scope bits (0xe) of dirty are passed on. The early-return check above
                // also used the 0x5b bits.
                RadioBeacon.details(scope)
                val distance = remember {
                    // Distance from the player to the base at (50, 50)
                    val x = GameState.playerX
                    val y = GameState.playerY
                    // A player standing on the base gives 0, and one 149 units away shows 1, since
                    // 1.49 rounds down while 1.5 would round up to 2.
                    val dx = 50.0f - x
                    val dy = 50.0f - y
                    // Example: the player is at (350, 450), so dx = -300 and dy = -400. The root
                    // is 500, which divided by 100 gives 5.0 before Widgets.round, and the hint
                    // then shows 5. The value is stored only while the slot holds empty, so moving
                    // the player does not update it here.
                    Widgets.round(Math.sqrt((dy * dy + dx * dx).toDouble()).toFloat() / 100.0f)
                }
                val distanceModifier = modifier.wrapContentSize().labelStyle()
                Text("Distance to base: " + distance, distanceModifier, style = itemNameStyle())
                // running, label and elapsed are remembered holders that survive recomposition.
                // running starts false and label starts with the idle button text.
                val running = remember { mutableStateOf(false) }
                val label = remember { mutableStateOf("Fast travel") }
                val elapsed = remember { mutableStateOf(0L) }
                // The timer gets the same running, label and elapsed holders that the button and
                // label read. Each of them must be the instance stored above, or the button will
                // not show the timer's updates.
                LaunchedEffect(running.value) { ProgressLoop(running, label, elapsed, 100L, 1000, source as KeyMatcher).run(this) }
                // The cast requires that label only ever holds a String. It starts as "Fast
                // travel", and anything else written to it throws here.
                val text = label.value as String
                // Built once from running. Later passes reuse this stored handler.
                val onClick = remember { FlagSetter(running, 0) }
                AppButtons.ActionButton(text, onClick = onClick)
                return
            }
        }
    }

    /**
     * Values 2–4 go to columnContent and 6, 7 and any other value go to boxContent, and both switch on kind again. So 4
     * reaches columnContent's else branch (radio beacon), and any kind outside 0–7 reaches boxContent's else branch (OK
     * button). Kind 5 is the fast-travel panel.
     */
    @Composable
    fun fastTravelContent() {
        // Keyed on Unit, PanelEffect kind 2 runs once when this body enters composition and is
        // cancelled when it leaves; recomposition does not restart it.
        LaunchedEffect(Unit) { PanelEffect(2).run(this) }
        // The type argument cannot be checked at run time, so only a source that is not a
        // MutableState fails here; a holder of another value type passes the cast.
        val visible = source as MutableState<Boolean>
        // Both callbacks wrap the same visible holder and are built only once. A
        // different source in the same slot keeps using the first holder.
        val onResult = remember { FlagSetter(visible, 1) }
        val onClose = remember { FlagSetter(visible, 1) }
        // The result and close paths get separate but identical handlers over visible, so either
        // one has the same effect on the holder.
        FastTravelPanel.show(onResult, onClose)
    }
}
