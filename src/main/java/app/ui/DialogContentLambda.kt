/*
 * Supplies the bodies of several dialogs and store list rows from one composable class, where an
 * integer index chosen at construction picks what is drawn and the companion holds one shared
 * instance per index. invoke takes an untyped scope receiver, casts it to the scope that index
 * expects, and routes to renderDialog for column bodies or renderItem for lazy-list rows, or draws
 * a cancel button itself. renderDialog builds the menu, statistics, store and mechanic bodies,
 * reading counters and inventory from GameState. Click handlers come from DialogActions, except
 * the screw sale, which calls GameState.sellScrews.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.game.GameState
import app.game.InventoryItem
import app.sprite.SpriteKind
import app.res.StringKey
import app.res.Strings
import app.ui.components.AppText
import app.ui.components.AppButtons
import app.theme.Dimens
import app.theme.Palette
import app.theme.Spacing
import app.theme.Style

/**
 * index is fixed for the instance's lifetime, so both invoke and the render methods branch on it
 * rather than on anything passed at call time.
 */
class DialogContentLambda(val index: Int) {

    /**
     * receiver is typed Any? so one class can serve column, lazy-item and box scopes; each branch
     * casts it, and a receiver of another type throws ClassCastException at that cast.
     */
    @Composable
    operator fun invoke(receiver: Any?) {
        when (index) {
            // Indices 0, 3 and 6 are listed explicitly, but the else branch makes the same call,
            // so any index not matched here also ends in renderDialog.
            0, 3, 6 -> renderDialog(receiver as ColumnScope)
            // Every index in this list is handled by its own case in renderItem, except 14, which
            // reaches renderItem's else branch and draws the gold reward card.
            5, 7, 8, 9, 10, 11, 12, 13, 14 -> renderItem(receiver as LazyItemScope)
            // The cast below is evaluated only for its check; the button draws through the Box
            // call and does not use any BoxScope member.
            16 -> {
                // Receiver of BoxWithAppShadow
                receiver as BoxScope
                // clip comes before background and clickable, so both the fill and the click
                // indication are cut to panelShape. The box spans the full width at a fixed 40dp
                // height.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .clip(Style.panelShape)
                        .background(Palette.buttonBackground, RectangleShape)
                        .clickable(onClick = DialogActions.cancel)
                ) {
                    Text(
                        text = "Cancel",
                        modifier = AppText.labelStyle(Modifier.wrapContentSize().align(Alignment.Center)),
                        style = AppText.itemNameStyle()
                    )
                }
            }
            else -> renderDialog(receiver as ColumnScope)
        }
    }

    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun renderDialog(receiver: ColumnScope) {
        // Index 0 is the menu, 3 the statistics, 6 the store, and every other index falls to the
        // mechanic dialog in the else branch.
        when (this.index) {
            0 -> {
                Text(
                    text = "Menu",
                    modifier = AppText.labelStyle(
                        Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .clip(Style.panelShape)
                            .background(Color.DarkGray, RectangleShape)
                            .padding(4.dp)
                    ),
                    textAlign = TextAlign.Center
                )
                // Thin divider between the menu title and the entries, drawn in white at 13% alpha
                // over whatever lies behind the dialog.
                Spacer(
                    Modifier
                        .fillMaxWidth()
                        .height(Dimens.dividerThickness)
                        .background(Color.White.copy(alpha = 0.13f), RectangleShape)
                )
                // Entries stack in the caller's column in call order. Only the inventory and about
                // labels come from Strings; store and statistics use literal text.
                BoxWithShadowContent(label = Strings.get(StringKey.INVENTORY), icon = SpriteKind.IC_INVENTORY, onClick = DialogActions.openInventory)
                BoxWithShadowContent(label = "Store", icon = SpriteKind.IC_CREDITS, onClick = DialogActions.openStore)
                BoxWithShadowContent(label = "Statistics", icon = SpriteKind.IC_STAT, onClick = DialogActions.openStatistics)
                BoxWithShadowContent(label = Strings.get(StringKey.ABOUT), icon = SpriteKind.IC_ABOUT, onClick = DialogActions.openAbout)
            }
            3 -> {
                Text(
                    text = "Statistics",
                    modifier = AppText.labelStyle(
                        Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .background(Color.DarkGray, Style.panelShape)
                            .padding(4.dp)
                    ),
                    textAlign = TextAlign.Center
                )
                // spacedBy puts 16dp between the four rows but none before the first or after the
                // last row.
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    Text(
                        text = "Objectives done: ${GameState.objectivesDone}",
                        modifier = statRowModifier(),
                        textAlign = TextAlign.Start
                    )
                    Text(
                        text = "Enemies defeated: ${GameState.enemiesDefeated}",
                        modifier = statRowModifier(),
                        textAlign = TextAlign.Start
                    )
                    // The chest count is read from slot103Count; each value is read during
                    // composition, so the text reflects GameState at the time the dialog is drawn.
                    Text(
                        text = "Chests found: ${GameState.slot103Count}",
                        modifier = statRowModifier(),
                        textAlign = TextAlign.Start
                    )
                    Text(
                        text = "Gold obtained: ${GameState.creditsGained}",
                        modifier = statRowModifier(),
                        textAlign = TextAlign.Start
                    )
                }
            }
            6 -> {
                // Padding placed before background insets the grey fill by Spacing.medium from the
                // top and sides. The 4dp padding after background pads the text inside that fill.
                Text(
                    text = "Store",
                    modifier = AppText.labelStyle(
                        Modifier
                            .padding(top = Spacing.medium)
                            .padding(horizontal = Spacing.medium, vertical = 0.dp)
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .background(Color.DarkGray, Style.panelShape)
                            .padding(4.dp)
                    ),
                    textAlign = TextAlign.Center
                )
                // Box stacks its children in order, so the two gradient images declared after the
                // list are drawn over its top and bottom edges. The box and the list share the
                // 512dp height, so the overlays line up with the list's edges.
                Box(
                    modifier = Modifier
                        .padding(start = Spacing.medium, end = Spacing.medium, bottom = Spacing.medium)
                        .fillMaxWidth()
                        .height(512.dp)
                ) {
                    // storeItems supplies the list's rows as the LazyListScope content; the 16dp
                    // spacing applies between rows only.
                    LazyColumn(
                        modifier = Modifier.height(512.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        content = storeItems
                    )
                    // With no align modifier this image sits at the Box's default top-start
                    // position. fillMaxWidth with ContentScale.FillBounds stretches the bitmap
                    // across the full width at 16dp.
                    Image(
                        bitmap = IconBitmaps.bitmapFor(SpriteKind.GRADIENT),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().height(16.dp),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = gradientColorFilter
                    )
                    // Same gradient mirrored at the bottom edge
                    Image(
                        bitmap = IconBitmaps.bitmapFor(SpriteKind.GRADIENT),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(16.dp)
                            .align(Alignment.BottomCenter)
                            .scale(scaleX = 1f, scaleY = -1f),
                        contentScale = ContentScale.FillBounds,
                        colorFilter = gradientColorFilter
                    )
                }
            }
            else -> {
                Text(
                    text = "Wandering Mechanic",
                    modifier = AppText.labelStyle(
                        Modifier
                            .wrapContentHeight()
                            .fillMaxWidth()
                            .background(Color.DarkGray, Style.panelShape)
                            .padding(4.dp)
                    ),
                    textAlign = TextAlign.Center
                )
                // Item 112 holds the screws the mechanic is looking for
                val intValue = remember {
                    // remember has no keys, so the quantity is read once when this branch first
                    // composes and stays fixed while the dialog is shown. When no item with id 112
                    // exists, the value is 0 and the refusal branch is shown.
                    GameState.allItemsState.value.firstOrNull { it.itemId == 112 }?.quantity ?: 0
                }
                if (intValue > 0) {
                    // The price is 7 coins per screw; for example, 3 screws give 3 * 7 = 21 coins.
                    val price = intValue * 7
                    Text(
                        text = "Look at me, I'm not afraid of monsters!\n\nWow, you found the screws I need!\n\nWill you sell it for $price coins?",
                        modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        style = AppText.itemNameStyle()
                    )
                    // The lambda is remembered once and captures the intValue and price from first
                    // composition. Because intValue is also remembered, the sale amount always
                    // matches the quantity and price shown in the text.
                    val sellScrews = remember { { GameState.sellScrews(intValue, price) } }
                    AppButtons.ActionButton("Sell screws ($intValue)", onClick = sellScrews)
                } else {
                    // Shown when the remembered quantity is 0, which also covers a missing item
                    // 112.
                    Text(
                        text = "Look at me, I'm not afraid of monsters!\n\nBy the way, have you seen my screws?",
                        modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        style = AppText.itemNameStyle()
                    )
                    AppButtons.ActionButton("Nope", onClick = DialogActions.dismissMechanic)
                }
            }
        }
    }

    /**
     * Rows share a 25% DarkGray fill. Padding comes after background, so Spacing.medium insets the
     * text inside the fill.
     */
    @Composable
    private fun statRowModifier(): Modifier = AppText.labelStyle(
        Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(Color.DarkGray.copy(alpha = 0.25f), Style.panelShape)
            .padding(Spacing.medium)
    )

    /**
     * receiver is only the scope the caller had and is never read; the row drawn depends on index
     * alone.
     */
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun renderItem(receiver: LazyItemScope) {
        when (this.index) {
            // Spacer(Modifier) has zero size, so in a list with spacedBy these rows add only the
            // list's own spacing.
            5, 7 -> Spacer(Modifier)
            8 -> storeBanner()
            9 -> largePackCard()
            10 -> keyRewardCard()
            11 -> keysPackCard()
            12 -> starterPackCard()
            13 -> mediumPackCard()
            else -> goldRewardCard()
        }
    }

    companion object {
        @JvmField val MENU_DIALOG = DialogContentLambda(0)
        @JvmField val STATISTICS_VISIBILITY = DialogContentLambda(1)
        @JvmField val PANEL_VISIBILITY = DialogContentLambda(2)
        @JvmField val STATISTICS_CONTENT = DialogContentLambda(3)
        @JvmField val ENEMY_ITEM_VISIBILITY = DialogContentLambda(4)
        @JvmField val TOP_SPACER_ITEM = DialogContentLambda(5)
        @JvmField val STORE_CONTENT = DialogContentLambda(6)
        @JvmField val BOTTOM_SPACER_ITEM = DialogContentLambda(7)
        @JvmField val STORE_BANNER_ITEM = DialogContentLambda(8)
        @JvmField val LARGE_PACK_ITEM = DialogContentLambda(9)
        @JvmField val SINGLE_KEY_ITEM = DialogContentLambda(10)
        @JvmField val KEYS_PACK_ITEM = DialogContentLambda(11)
        @JvmField val STARTER_PACK_ITEM = DialogContentLambda(12)
        @JvmField val MEDIUM_PACK_ITEM = DialogContentLambda(13)
        @JvmField val GOLD_PACK_ITEM = DialogContentLambda(14)
        @JvmField val PENDING_ITEM_VISIBILITY = DialogContentLambda(15)
        @JvmField val CANCEL_BUTTON = DialogContentLambda(16)
        @JvmField val OVERLAY_VISIBILITY = DialogContentLambda(17)
        /**
         * Index 18 has no case of its own in invoke or renderDialog, so it reaches the mechanic
         * dialog through both else branches.
         */
        @JvmField val MECHANIC_DIALOG = DialogContentLambda(18)
    }
}
