/*
 * Provides the Compose build menu and the placement routines it relies on. BuildPanel shows
 * BuildBar at the bottom center while HudState.buildMenuVisible is true. A choice made in the bar
 * is stored in local state and drives a detail card above the bar with a title, price info, an
 * icon and a ClickableBox that receives an ActionDispatcher. placeBuilding and placeFarm place an
 * Entity at PositionTracker.buildPoint, or show a floating bubble when they refuse. Both gate on
 * canBuild.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.board.BoardUpdater
import app.board.PositionTracker
import app.sprite.SpriteKind
import app.data.EntityStore
import notify.FloatingText
import app.game.GameState
import app.game.PriceTable
import app.shop.Entity
import app.shop.Price
import app.widgets.ObjectInfo
import app.game.WorldGrid
import app.board.EntitySetup
import app.dispatch.ActionDispatcher
import app.theme.Dimens
import app.theme.Palette
import app.theme.Style
import weapons.FarmTool
import weapons.ToolManager

/**
 * Pure black at 40% alpha, drawn behind the icon and the action button on the detail card.
 */
val scrimColor = Color(0xFF000000).copy(alpha = 0.4f)
val cardHeight = 80.dp
val spacing = ModifierHelper.gap
/**
 * Leaves one gap of margin above and below inside a card; for example, if gap were 8.dp, this
 * would be 80 - 16 = 64.dp. It sizes both the icon and the action button width.
 */
val innerHeight = cardHeight - spacing * 2

@Composable
fun BoxScope.BuildPanel() {
    // Kept across visibility toggles because it is remembered here and not inside
    // AnimatedVisibility, so reopening the menu shows the last selection.
    val selected = remember { mutableStateOf<SelectedItemInfo?>(null) }
    AnimatedVisibility(
        visible = HudState.buildMenuVisible.value,
        modifier = Modifier.align(Alignment.BottomCenter),
        enter = fadeIn(HudAnimations.enter),
        exit = fadeOut(HudAnimations.exit),
    ) {
        BuildBar(onSelect = { selected.value = it }, onClose = { HudState.closeBuildMenu() })
    }
    if (HudState.buildMenuVisible.value) {
        val option = selected.value
        if (option != null) {
            // Looked up once per option, keyed by appearance. An appearance missing from the table
            // gives null, which hides ObjectInfo and leaves the button dimmed.
            val price: Price? = remember(option) { PriceTable.prices[option.appearance] }
            // The bottom padding lifts the card above the bar by one gap. The horizontal inset of
            // 54 + 16 + gap matches the close button's size plus its end padding, so the card
            // stays clear of it.
            Box(
                Modifier.align(Alignment.BottomCenter)
                    .padding(bottom = cardHeight + ModifierHelper.gap)
                    .padding(horizontal = 54.dp + 16.dp + ModifierHelper.gap, vertical = 0.dp)
                    .width(220.dp)
                    .wrapContentHeight()
                    .let { ModifierHelper.rounded(it) }
                    .background(Color.Black.copy(alpha = 0.5f))
            ) {
                // Several appearances (309, 328, 329) share one title, and any unlisted value
                // falls through to "Remove".
                val title = when (option.appearance) {
                    317 -> "Tower"
                    518 -> "Spikes"
                    309, 328, 329 -> "Tree"
                    308 -> "Stone"
                    310 -> "Fence"
                    321 -> "Turnip farm"
                    322 -> "Carrot farm"
                    323 -> "Onion farm"
                    324 -> "Armory"
                    325 -> "Workshop"
                    else -> "Remove"
                }
                // The end padding reserves the right-hand column where the icon and the button are
                // aligned TopEnd, so the text does not run under them.
                Column(Modifier.padding(end = innerHeight + Dimens.small)) {
                    Text(title, Modifier.padding(Dimens.small), fontSize = 20.sp * 0.75f)
                    if (!option.isRemoval && price != null) {
                        ObjectInfo(Modifier.padding(start = Dimens.small, end = Dimens.small, bottom = Dimens.small), price)
                    }
                }
                // Removal options have no icon, so the button below moves up to take its place.
                if (!option.isRemoval) {
                    Image(
                        IconBitmaps.bitmapFor(option.texture),
                        null,
                        Modifier.align(Alignment.TopEnd)
                            .padding(Dimens.small)
                            .let { ModifierHelper.rounded(it) }
                            .background(scrimColor)
                            .size(innerHeight)
                            .padding(spacing)
                    )
                }
                // Checked again only when price changes. With null price, a non-remove option always
                // shows its button dimmed.
                val affordable = remember(price) {
                    // Computed up front so the first frame already has the right alpha, before the
                    // effect below runs.
                    mutableStateOf(price != null && GameState.canAfford(price))
                }
                // Re-evaluates when price changes. Changes in GameState alone do not trigger it.
                LaunchedEffect(price) {
                    affordable.value = price != null && GameState.canAfford(price)
                }
                // The top offset puts the button directly under the icon (innerHeight + small), or
                // at the top when there is no icon. Its alpha stays at 1.0 for removals whatever
                // affordable holds.
                ClickableBox(
                    Modifier.align(Alignment.TopEnd)
                        .padding(Dimens.small)
                        .padding(top = if (option.isRemoval) 0.dp else innerHeight + Dimens.small)
                        .let { ModifierHelper.rounded(it) }
                        .background(scrimColor)
                        .width(innerHeight)
                        .height(ModifierHelper.gap * 2 + 40.dp)
                        .alpha(if (!option.isRemoval && !affordable.value) 0.35f else 1.0f),
                    ActionDispatcher(14, option, price)
                ) {
                    BuildButtonContent(option)
                }
            }
        }
    }
}

@Composable
fun BuildBar(onSelect: (SelectedItemInfo) -> Unit, onClose: () -> Unit) {
    // Wraps content height, so the outer box grows to fit the close button that sticks up above
    // the bar.
    Box(Modifier.fillMaxWidth().wrapContentHeight()) {
        // кнопка закрытия над панелью
        Box(
            Modifier.align(Alignment.BottomEnd)
                .padding(end = 16.dp, bottom = cardHeight - ModifierHelper.gap - 0.5.dp)
                .clip(Style.panelShape)
                .size(54.dp)
                .background(Palette.panelBackground)
                .clickable { onClose() }
        ) {
            Image(IconBitmaps.bitmapFor(SpriteKind.IC_CLOSE_CROSS), null, Modifier.matchParentSize().padding(5.dp))
        }
        Box(
            Modifier.align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(cardHeight)
                .background(Palette.panelBackground)
        ) {
            LazyRow(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                contentPadding = PaddingValues(start = spacing, end = spacing),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Passes onSelect through so that picking an item updates BuildPanel's selected
                // state.
                buildOptionItems(onSelect)
            }
        }
    }
}

fun placeBuilding(type: Int): Boolean {
    // Must run before buildPoint is read, because pos is taken from the refreshed tracker.
    PositionTracker.updatePosition()
    val pos = PositionTracker.buildPoint
    var placed = false
    // All three checks must pass, evaluated left to right with short-circuiting. Any failure shows
    // a "Blocked" bubble at the point and returns false.
    if (PositionTracker.isOnGridEdge(pos.x, pos.y) && PositionTracker.isObstructed() && canBuild()) {
        val entity = Entity()
        entity.layer = type
        val transform = entity.position
        transform.x = pos.x
        transform.y = pos.y
        transform.angle = 90.0f
        entity.label = "p"
        // Only type 317 gets 400 health and max health (ObjData h/m) and starts at level 1. Other types keep
        // the Entity defaults.
        if (type == 317) {
            transform.hp = 400.0f
            transform.maxHp = 400.0f
            transform.type = 1
        }
        // Setup and decor relocation run on the new entity before the save is handed to
        // BoardUpdater.launchUpdate.
        EntitySetup.initialize(entity)
        WorldGrid.relocateDecor(entity)
        BoardUpdater.launchUpdate { EntityStore.save(entity) }
        // Set once the save has been handed off, so true does not reflect whether the save itself
        // succeeded.
        placed = true
    } else {
        val text = FloatingText()
        text.x = pos.x
        text.y = pos.y
        text.text = "Blocked"
        BubbleRegistry.addBubble(text)
    }
    return placed
}

/**
 * Follows the same gate as placeBuilding, plus a radius check that refuses placement near a farm.
 * Farms get no health override.
 */
fun placeFarm(type: Int): Boolean {
    PositionTracker.updatePosition()
    val pos = PositionTracker.buildPoint
    var placed = false
    if (PositionTracker.isOnGridEdge(pos.x, pos.y) && PositionTracker.isObstructed() && canBuild()) {
        val x = pos.x
        val y = pos.y
        // ошибка проверки считается как ферма рядом
        val farmNearby = try {
            // The cursor fields are set before processRadius, which is given
            // PositionTracker.cursorCheck and a radius of 20.
            PositionTracker.cursorX = x
            PositionTracker.cursorY = y
            WorldGrid.processRadius(PositionTracker.cursorCheck, x, y, 20.0f)
        } catch (e: Exception) {
            true
        }
        // Returns early with placed still false, so no entity is created and nothing is saved.
        if (farmNearby) {
            val text = FloatingText()
            text.x = pos.x
            text.y = pos.y
            text.text = "Farm nearby"
            BubbleRegistry.addBubble(text)
            return placed
        }
        val entity = Entity()
        entity.layer = type
        val transform = entity.position
        transform.x = pos.x
        transform.y = pos.y
        transform.angle = 90.0f
        entity.label = "p"
        // Each farm gets its own ToolManager holding a FarmTool that is bound to this entity.
        entity.toolManager = ToolManager().also { it.addTool(FarmTool(entity)) }
        EntitySetup.initialize(entity)
        WorldGrid.relocateDecor(entity)
        // Here placed is set before the save is handed off, unlike placeBuilding, which hands off
        // first. The return value is the same in both cases.
        placed = true
        BoardUpdater.launchUpdate { EntityStore.saveFarm(entity) }
    } else {
        val text = FloatingText()
        text.x = pos.x
        text.y = pos.y
        text.text = "Blocked"
        BubbleRegistry.addBubble(text)
    }
    return placed
}

/**
 * A null player or null chunk makes the comparison false, so building is allowed only when the
 * chunk state equals 3.
 */
fun canBuild(): Boolean {
    return GameState.player?.chunk?.state == 3
}
