/*
 * Builds the hermit trader's dialog body. hermitTraderDialog decides once whether a gift is on
 * offer, rolls its reward, and creates the done flag and bag-opening progress. It then hands these
 * to HermitTraderContent, which draws the header, the icon and greeting row, and either the gift
 * branch or the come-back-later branch. In the gift branch, the credits in GameState decide
 * whether the buy button is enabled-looking. The BuyAction it builds shares the same isDone and
 * bagProgress states, so whatever that action writes drives both the button label and the
 * bag-to-reward fade.
 */
package app.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.sprite.SpriteKind
import app.components.Lists
import app.game.GameState
import app.game.InventoryItem
import app.shop.CurrencyType
import app.theme.Spacing
import app.theme.Style
import app.ui.components.ActionButton
import app.ui.components.AppText
import app.ui.components.itemNameStyle

/**
 * Trader dialog content. It shows a header, then a market icon with a greeting, then either a gift
 * offer with a buy button or a come-back-later line with OK. `hasGift` picks the branch, and
 * `cost` is both shown and checked against the player's credits.
 */
class HermitTraderContent(
    val cost: Int,
    val isDone: MutableState<Boolean>,
    val bagProgress: MutableState<Float>,
    val reward: InventoryItem?,
    val hasGift: Boolean
) {
    /** The dialog's column content (DialogHost shows it for the trader's dialog kind). */
    @Composable
    fun invoke() {
        // The run block only groups the composable calls. Everything inside is emitted into the
        // caller's column in order: header, icon row, offer text, button.
        run {
            val modifier = Modifier
            // The header uses the panel shape for clipping, then a rectangular black background,
            // so the visible corners come from the clip and not the background shape.
            val headerModifier = modifier.wrapContentHeight().fillMaxWidth(1.0F).clip(
                Style.panelShape
            )
            val black = Color.Black
            // RectangleShape is only the background shape. Rounding always comes from the clip
            // applied before it.
            val rectangle = RectangleShape
            Text(
                "Hermit Trader",
                AppText.labelStyle(
                    headerModifier.background(black, rectangle).padding(
                        4.dp
                    )
                ),
                textAlign = TextAlign.Center,
                style = itemNameStyle(),
            )

            // Row with the market icon and the greeting bubble
            val spacing = Spacing.medium
            val horizontalArrangement = Arrangement.spacedBy(spacing)
            // Alignment.Top keeps the icon and the bubble aligned at their top edges. Both are 88
            // dp tall, so they line up fully.
            Row(modifier, horizontalArrangement, Alignment.Top) {
            val layoutBitmap = IconBitmaps.bitmapFor(SpriteKind.IC_MARKET_LAYOUT_2)
            // The same 88 is used for the icon and for the greeting box beside it.
            val iconSize = 88.dp
            val imageModifier = modifier.size(iconSize).background(
                black.copy(alpha = 0.75F)
            ).clip(
                Style.panelShape
            )
            // The icon sits on black at 0.75 alpha, and the greeting box on black at 0.5 alpha.
            val contentScale = ContentScale.Crop
            // A null content description means screen readers skip the icon. Crop fills the 88 dp
            // square and cuts off any overflow.
            Image(layoutBitmap, null, imageModifier, contentScale = contentScale)
            // fillMaxWidth here takes the row width left after the icon and the medium spacing.
            val boxModifier = modifier.height(iconSize).fillMaxWidth(1.0F).clip(
                Style.panelShape
            ).background(
                black.copy(alpha = 0.5F),
                rectangle
            )
            Box(boxModifier) {
            // CenterStart centres the greeting vertically in the 88 dp box, with the medium
            // spacing as its left inset.
            val greetingModifier = AppText.labelStyle(
                modifier.wrapContentHeight().fillMaxWidth(1.0F).padding(
                    start = spacing
                )
            ).align(Alignment.CenterStart)
            // This explicitly reads the class property from inside the Box scope. It is the same
            // flag that picks the branch below.
            val hasGift = this@HermitTraderContent.hasGift
            // The greeting changes with `hasGift`, matching which branch is drawn further down.
            Text(
                if (hasGift) "I have something for you." else "Hello",
                greetingModifier,
                textAlign = TextAlign.Start,
                style = itemNameStyle(),
            )
            }
            }
            // Only this state object is read below. Writes to its value by BuyAction recompose the
            // bag alpha and the reveal.
            val progress = bagProgress
            // Only the gift branch can set this to false. Without a gift it stays true and is
            // never read.
            var canAfford = true
            // This flag is tested again for the button, so the price text and the buy button
            // always appear together.
            if (hasGift) {
                // The Box stacks the reward reveal on top of the bag image in the same area.
                Box(modifier) {
                // The bag fades out while the reward fades in
                Image(
                    IconBitmaps.bitmapFor(SpriteKind.IC_BAG),
                    null,
                    modifier.fillMaxWidth(1.0F).wrapContentHeight().clip(
                        Style.panelShape
                    ),
                    contentScale = ContentScale.Crop,
                    alpha = 1.0F - progress.value,
                )
                // The bag's alpha is 1 - progress. At 0.3 the bag is drawn at 0.7 and the reward
                // starts to show. At 0 only the bag is drawn, and the reward is skipped.
                if (progress.value > 0.0F) {
                    val item = reward
                    // With a null reward, only the fading bag is shown.
                    if (item != null) {
                        // The reveal is centred over the bag, whatever size the item view takes.
                        val overlayModifier = modifier.align(Alignment.Center)
                        Box(overlayModifier) {
                        // Gets the same progress state as the bag alpha, so the reveal follows the
                        // fade.
                        Lists.itemReveal(item, progress)
                        }
                    }
                }
                }
                // With cost 50 this reads "It will cost you... hmm just 50 gold."
                Text(
                    "It will cost you... hmm just $cost gold.",
                    style = itemNameStyle(),
                )
            } else {
                // In this branch there is no price, and the only button below is OK.
                Text(
                    "You're fast, aren't you? Come back to me later.",
                    style = itemNameStyle(),
                )
            }
            // Credits are read again on each recomposition, so a balance change made elsewhere
            // updates the label and colour.
            if (hasGift) {
                // A missing CREDITS entry counts as 0. For example, 40 credits against cost 50
                // makes canAfford false, while cost 0 is always affordable.
                val credits = GameState.countsView[CurrencyType.CREDITS] as Int?
                if ((credits ?: 0) < cost) {
                    canAfford = false
                }
                // animateContentSize animates the width change between the labels, for example
                // "Buy and open" to "Done".
                val buttonModifier = modifier.animateContentSize()
                // isDone takes precedence. Once it holds true, the label is "Done" whatever the
                // balance.
                val label = if (isDone.value) {
                    "Done"
                } else {
                    // With isDone false, 50 credits against cost 50 gives "Buy and open", and 49
                    // gives "Not enough money".
                    if (canAfford) "Buy and open" else "Not enough money"
                }
                // The color is remembered until canAfford changes. When the offer is
                // unaffordable, the color is light grey at 0.25 alpha.
                val buttonColor = remember(canAfford) {
                    val color = if (canAfford) Color.LightGray else Color.LightGray.copy(alpha = 0.25F)
                    // The colour is passed as an ARGB Long, which is the form ActionButton takes.
                    color.toArgb().toLong()
                }
                // A new BuyAction is built when canAfford or bagProgress changes. It
                // captures cost, isDone, bagProgress, reward and canAfford as they are at that
                // moment.
                val buyAction = remember(canAfford, bagProgress) {
                    // bagProgress is keyed as the state object, not its value, so the fade moving
                    // from 0 to 1 does not rebuild the action. Only a change in affordability, or
                    // a different state object, does.
                    BuyAction(cost, isDone, bagProgress, reward, canAfford)
                }
                ActionButton(label, buttonModifier, buttonColor, buyAction)
            } else {
                // Without a gift, the only button is OK, and it calls TraderCallbacks.dismiss.
                ActionButton("OK", onClick = TraderCallbacks.dismiss)
            }
        }
    }
}

/** The hermit trader's dialog body (dialog kind D): today's offer, or nothing until it restocks. */
@Composable
fun hermitTraderDialog() {
    // None of these remember calls has a key. Each is computed once while the dialog stays
    // composed, so recomposition never re-rolls the gift or the reward.
    val hasGift = remember { TraderCallbacks.hasGift() }
    // This must follow hasGift. Without a gift no reward is rolled, and the content's reveal
    // branch stays empty.
    val reward = remember { if (hasGift) TraderCallbacks.rollReward() else null }
    val isDone = remember { mutableStateOf(false) }
    // Progress starts at 0, so the bag is fully opaque and the reward hidden until the buy action
    // moves it.
    val bagProgress = remember { mutableStateOf(0f) }
    // The displayed price and the affordability check both come from TraderCallbacks.COST.
    HermitTraderContent(TraderCallbacks.COST, isDone, bagProgress, reward, hasGift).invoke()
}
