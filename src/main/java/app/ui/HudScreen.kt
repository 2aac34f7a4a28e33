/*
 * Draws the in-game heads-up display into the caller's Box: a two-row currency bar, then a box of
 * overlapping widgets (ticker, level badge, and menu, quest, build and map buttons), then
 * availability and button rows, then panels that slide in and out as DialogState values change.
 * The bar and the badge each keep their own remembered states and refill them from a load
 * coroutine. The panels depend only on DialogState, so opening one means writing that state from
 * elsewhere. The icon map and the colors are top-level so other files can reuse them, as
 * MenuColors does with tertiaryColor.
 */
package app.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.board.ObjectiveTracker
import app.build.drawBuildButton
import app.build.drawBuildDialog
import app.map.drawMapButton
import app.nav.Overlay
import app.shop.CurrencyType
import app.ui.components.itemNameStyle
import app.sprite.SpriteKind
import app.theme.IconPainters
import kotlinx.coroutines.flow.map

/**
 * drawCurrencyCounter looks each type up here and draws SpriteKind.BOX_GREEN when a type has no
 * entry, so a currency added to CurrencyType without a line here still renders, with the green box
 * as its icon.
 */
val currencyIcons: Map<CurrencyType, SpriteKind> = mapOf(
    CurrencyType.CREDITS to SpriteKind.IC_CREDITS_S,
    CurrencyType.IRON to SpriteKind.IC_IRON_S,
    CurrencyType.CARBON to SpriteKind.IC_CARBON_S,
    CurrencyType.HYDROGEN to SpriteKind.IC_HYDROGEN_S,
    CurrencyType.PLATINUM to SpriteKind.IC_PLATINUM_S,
    CurrencyType.PROMETHIUM to SpriteKind.IC_PROMETHIUM_S
)

/**
 * ARGB literals, where the leading FF byte means fully opaque. primaryColor fills the currency
 * bar, the level badge and the progress bar frame in this file.
 */
val primaryColor = Color(0xFF666666)
val secondaryColor = Color(0xFF555555)
val tertiaryColor = Color(0xFF272727)
val accentColor = Color(0xFFBA6600)
val highlightColor = Color(0xFFC48742)
val warningColor = Color(0xFF2E513E)
val dangerColor = Color(0xFF2E513E)

/**
 * The modifier, full size by default, reaches only the Column; everything drawn after it in this
 * function is placed by its own modifiers within the receiver Box.
 */
@Composable
fun BoxScope.drawHud(modifier: Modifier = Modifier.fillMaxSize()) {
    // One tick state is shared by the currency bar, the ticker and the badge, and the bar and badge
    // key their reloads on tick / 10.
    val tick = remember { mutableStateOf(0) }
    Column(modifier = modifier) {
        drawCurrencyBar(tick)
        // Children here all start at the Box's top-left and overlap: the badge places itself with
        // fixed paddings, while the menu and quest buttons align to the top-right corner.
        Box {
            drawTicker(tick = tick)
            drawCounterBadge(tick)
            drawMenuButton()
            drawQuestButton()
            drawBuildButton()
            drawMapButton()
        }
    }
    // These are emitted outside the Column into the enclosing Box, so they stack on top of the bar
    // and buttons, not below them.
    renderAvailability()
    renderButtonRow()

    // Each panel slides in from its own full height below its final position and leaves the same
    // way. Later children of the Box draw over earlier ones, so the dialogs cover the HUD and the
    // loading overlay sits topmost.
    AnimatedVisibility(
        visible = DialogState.menuOpen.value,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        drawGameMenu()
    }
    AnimatedVisibility(
        visible = DialogState.questsOpen.value,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        drawQuestList()
    }
    AnimatedVisibility(
        visible = DialogState.activeOverlay.value != Overlay.NONE,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        drawOverlayPanel()
    }
    // selectStorageItem writes DialogState.selectedItem, so tapping an inventory cell makes this
    // panel slide in, and setting the value back to null slides it out.
    AnimatedVisibility(
        visible = DialogState.selectedItem.value != null,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        drawItemDetails()
    }
    AnimatedVisibility(
        visible = DialogState.pendingConfirmation.value != null,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        drawConfirmDialog()
    }
    AnimatedVisibility(
        visible = DialogState.activeBanner.value != null,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        drawMessageBox()
    }

    // These are composed on every pass of drawHud with no visibility check here, so any showing or
    // hiding happens inside each call.
    drawNotifications()
    drawBuildDialog()
    drawRewardDialog()
    drawStoreDialog()
    drawTutorial()
    drawLoadingOverlay()
}

/**
 * Emits two siblings into the caller's Box, the level badge and a progress bar. The badge spans 15
 * + 6 = 21dp to 65dp from the left and from the top. The bar starts 65dp from the left, right at
 * the badge's right edge, and its 31dp to 55dp vertical span lies within the badge's.
 */
@Composable
fun drawCounterBadge(tick: MutableState<Int>) {
    // Both start at zero, so until the first load finishes the badge reads "0" and the bar shows
    // only its minimum sliver.
    val level = remember { mutableStateOf(0) }
    val progress = remember { mutableStateOf(0f) }
    // Refresh only every tenth tick
    LaunchedEffect(tick.value / 10) {
        // Ticks 0–9 give key 0 and ticks 10–19 give key 1. A new key cancels the running load and
        // starts another.
        loadLevelProgress(level, progress)
    }

    val badgeSize = 44.dp
    // The 15dp padding lies outside the click area. The 6dp padding is clickable but unpainted, so
    // the touch target is 44 + 12 = 56dp square.
    Box(
        modifier = Modifier
            .padding(15.dp)
            .clickable { openLevelInfo() }
            .padding(6.dp)
            .width(badgeSize)
            .height(badgeSize)
            .background(primaryColor, RectangleShape)
    ) {
        // The 4dp bottom padding shrinks the 44dp area to 40dp, so the centered number sits 2dp
        // above the badge's true center.
        Box(modifier = Modifier.matchParentSize().padding(bottom = 4.dp)) {
            // The font steps by digit count: level 7 gives 34sp, 42 gives 28sp, and 150 or
            // anything larger gives 20sp.
            Text(
                text = level.value.toString(),
                modifier = Modifier.wrapContentSize().align(Alignment.Center),
                // Smaller font as the level gains digits
                fontSize = (if (level.value < 10) 34f else if (level.value < 100) 28f else 20f).sp,
                style = itemNameStyle()
            )
        }
    }

    Box(
        modifier = Modifier
            .padding(start = 65.dp, top = 5.dp + 26.dp)
            .width(80.dp)
            .height(24.dp)
            .background(primaryColor, RectangleShape)
    ) {
        // The inset applies to top, end and bottom but not start, so the black trough starts flush
        // with the frame's left edge and is 72dp wide by 24 − 16 = 8dp tall.
        val inset = 8.dp
        Box(
            modifier = Modifier
                .padding(top = inset, end = inset, bottom = inset)
                .fillMaxSize()
                .background(Color.Black, RectangleShape)
        ) {
            // The fill is at least 2% of the trough, about 1.4dp, so zero progress still shows a
            // yellow sliver; progress 0.5 fills 36dp.
            Box(
                modifier = Modifier
                    .fillMaxWidth(maxOf(0.02f, progress.value))
                    .fillMaxHeight()
                    .background(Color.Yellow, RectangleShape)
            )
        }
    }
}

/**
 * The 16dp padding comes before size and clickable, so it is margin only and the touch target is
 * exactly the 54dp square. The icon inside is inset 5dp, leaving it 44dp.
 */
@Composable
fun BoxScope.drawMenuButton() {
    val buttonSize = 54.dp
    Box(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(16.dp)
            .width(buttonSize)
            .height(buttonSize)
            .clickable { openMenu() }
    ) {
        Image(
            painter = IconPainters.painter(SpriteKind.IC_MENU),
            contentDescription = null,
            modifier = Modifier.matchParentSize().padding(5.dp)
        )
    }
}

/**
 * Sits under the menu button: the 16dp outer padding plus a 54 + 12 = 66dp top offset put its top
 * at 82dp, 12dp below the menu button's bottom at 70dp. The glyph and the label both read the same
 * currentQuest, so they always change together.
 */
@Composable
fun BoxScope.drawQuestButton() {
    // The mapped flow is remembered so recomposition does not hand collectAsState a new flow and
    // restart collection. Until the first emission the quest is null.
    val questFlow = remember { ObjectiveTracker.huntObjectivesFlow.map { ObjectiveTracker.currentHuntObjective() } }
    val currentQuest = questFlow.collectAsState(initial = null).value

    val outerPadding = 16.dp
    val buttonSize = 54.dp
    Box(
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(outerPadding)
            .padding(top = buttonSize + 12.dp)
            .width(buttonSize)
            .height(buttonSize)
            .clickable { openQuests() }
    ) {
        Image(
            painter = IconPainters.painter(SpriteKind.IC_QUEST_MENU),
            contentDescription = null,
            modifier = Modifier.matchParentSize().padding(5.dp)
        )
        // Glyph over the icon: "?" until a quest is known, "!" once it is complete, and ".." while
        // it is in progress.
        Text(
            text = if (currentQuest == null) "?" else if (currentQuest.isComplete()) "!" else "..",
            modifier = Modifier.wrapContentSize().align(Alignment.Center),
            color = Color(0xFF634004)
        )
    }
    // The label follows the same three cases: empty, "OK", or done over required, for example
    // "3/10".
    Text(
        text = if (currentQuest == null) "" else if (currentQuest.isComplete()) "OK" else "${currentQuest.quantityDone}/${currentQuest.quantityRequired}",
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(outerPadding)
            .padding(top = buttonSize + buttonSize)
            .width(buttonSize),
        color = Color.LightGray,
        textAlign = TextAlign.Center
    )
}

/**
 * Shows one count over a black strip. The 4dp top padding comes before the background, so the
 * black area is 80 by 26dp. Because count.value is read here, a change to that state recomposes
 * this counter.
 */
@Composable
fun drawCurrencyCounter(type: CurrencyType, count: State<Int>) {
    Box(
        modifier = Modifier
            .height(30.dp)
            .width(80.dp)
            .padding(top = 4.dp)
            .background(Color.Black, RectangleShape)
    ) {
        Text(
            text = count.value.toString(),
            modifier = Modifier.wrapContentSize().padding(start = 18.dp).align(Alignment.CenterStart)
        )
        val icon = currencyIcons[type]
        Image(
            painter = IconPainters.painter(icon ?: SpriteKind.BOX_GREEN),
            contentDescription = null,
            modifier = Modifier.size(24.dp).padding(4.dp)
        )
    }
}

/**
 * Keeps six counts as local remembered states, fills them through loadResourceCounts, and lays
 * them out three per row. SpaceEvenly splits each row's free width into four equal gaps around its
 * three 80dp counters.
 */
@Composable
fun drawCurrencyBar(tick: MutableState<Int>) {
    val barHeight = 68.dp
    // The bar is 66dp tall and each row is 34dp. The second row starts at 31dp and ends at 65dp,
    // overlapping the first by 3dp.
    val rowHeight = barHeight / 2
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(barHeight - 2.dp)
            .background(primaryColor, RectangleShape)
    ) {
        // Every count shows 0 until the first load completes.
        val credits = remember { mutableStateOf(0) }
        val iron = remember { mutableStateOf(0) }
        val carbon = remember { mutableStateOf(0) }
        val hydrogen = remember { mutableStateOf(0) }
        val platinum = remember { mutableStateOf(0) }
        val promethium = remember { mutableStateOf(0) }
        // Refresh only every tenth tick
        LaunchedEffect(tick.value / 10) {
            loadResourceCounts(credits, iron, carbon, hydrogen, platinum, promethium)
        }

        Row(
            modifier = Modifier.fillMaxWidth().height(rowHeight),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            drawCurrencyCounter(CurrencyType.CREDITS, credits)
            drawCurrencyCounter(CurrencyType.IRON, iron)
            drawCurrencyCounter(CurrencyType.CARBON, carbon)
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = rowHeight - 3.dp).height(rowHeight),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            drawCurrencyCounter(CurrencyType.HYDROGEN, hydrogen)
            drawCurrencyCounter(CurrencyType.PLATINUM, platinum)
            drawCurrencyCounter(CurrencyType.PROMETHIUM, promethium)
        }
    }
}
