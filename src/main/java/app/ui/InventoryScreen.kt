/*
 * Builds the inventory overlay. InventoryScreen covers the screen with a tap-to-close layer and a
 * scrim, and hands EquipmentPanel an enemies flag computed once, when it is first composed.
 * CharacterCard places GunSlot, which stacks box, character and weapon sprites, beside StatsRow,
 * which derives attack, HP, speed and carried weight from GameState flows and lookup tables.
 * InventoryGrid feeds three combined GameState flows through buildStorageGrid into ItemGrid, and
 * EnemiesNearbyLabel is a locked view that swallows taps.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.game.GameState
import app.game.ItemInfo.itemStats
import app.game.itemWeight
import app.game.levelBonus
import app.game.DefaultLimits
import app.game.levelSpeeds
import app.game.sumHpBonus
import app.sprite.SpriteKind
import app.theme.Dimens
import app.theme.Palette
import app.theme.Spacing
import app.theme.Style
import app.ui.components.OverlayScrim
import app.ui.components.OverlayPanel
import kotlinx.coroutines.flow.combine

val CardWidth: Dp = 292.dp

val RowHeight: Dp = 44.dp

/**
 * About 24.4dp for a 44dp row.
 */
val IconSize: Dp = RowHeight * 0.5555556f

/**
 * Used here as a vertical size: the locked label is this tall, and the grid gets this minus the
 * header height.
 */
val SectionWidth: Dp = 261.5.dp

/**
 * GunSlot's square; the box offsets and the weapon shift there are derived from it, so changing it
 * scales the whole figure.
 */
val ButtonSize: Dp = 100.dp

/** Character sprite with two boxes at its feet and the selected weapon drawn over it. */
@Composable
fun BoxScope.GunSlot() {
    val size = ButtonSize
    // The 100dp square is centered in the Box GunSlot is called from, which is the left half of
    // CharacterCard.
    Box(Modifier.align(Alignment.Center).size(size)) {
        // With a 100dp button the unit is 100/16 + 0.1 = 6.35dp, so the boxes sit about 21.6dp to
        // each side and 40dp below center.
        val unit = size / 16 + 0.1.dp
        val boxOffsetX = unit * 3.4f
        val boxOffsetY = unit * 6.3f
        // Boxes are drawn before the character and the weapon last, so later images cover earlier
        // ones.
        Image(
            bitmap = IconBitmaps.bitmapFor(SpriteKind.BOX_WHITE),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).offset(-boxOffsetX, boxOffsetY).size(unit),
            colorFilter = BoxTint
        )
        // Mirror of the first box, with the same vertical offset and a positive horizontal offset.
        Image(
            bitmap = IconBitmaps.bitmapFor(SpriteKind.BOX_WHITE),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center).offset(boxOffsetX, boxOffsetY).size(unit),
            colorFilter = BoxTint
        )
        Image(
            bitmap = IconBitmaps.bitmapFor(SpriteKind.CHAR_1),
            contentDescription = null,
            modifier = Modifier.size(size).align(Alignment.Center)
        )
        // collectAsState without an initial value is defined only for a StateFlow, so the current
        // weapon is shown on the first frame and a later change recomposes the slot.
        val weapon by GameState.mainWeaponState.collectAsState()
        // Item type -> weapon sprite; other types show no weapon
        val spriteKind = when (weapon.itemId) {
            4 -> SpriteKind.GUN_1
            9 -> SpriteKind.GUN_R
            10 -> SpriteKind.GUN_PLASMA
            11 -> SpriteKind.GUN_LASER
            13 -> SpriteKind.GUN_2
            14 -> SpriteKind.GUN_3
            15 -> SpriteKind.ROCKET_LAUNCHER
            16 -> SpriteKind.SWORD_1
            17 -> SpriteKind.HAMMER
            18 -> SpriteKind.SPEAR_1
            28 -> SpriteKind.MACHINE_GUN
            29 -> SpriteKind.GRENADE_1
            30 -> SpriteKind.GRENADE_2
            31 -> SpriteKind.ACID_FLASK
            32 -> SpriteKind.DRAGON_PAW
            else -> null
        }
        // The offset follows the size, so the weapon image keeps its full size and is moved 2
        // units, about 12.7dp, down from center.
        if (spriteKind != null) {
            Image(
                bitmap = IconBitmaps.bitmapFor(spriteKind),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center).size(size).offset(y = unit * 2f)
            )
        }
    }
}

/** Full-screen overlay that shows the inventory panel; a tap outside the panel closes it. */
@Composable
fun InventoryScreen() {
    // The same interaction source serves the full-screen tap-to-close layer and is passed on to
    // EquipmentPanel.
    val interactionSource = remember { MutableInteractionSource() }
    // Checked once per composition; progress or purchases changing while the screen is shown do
    // not update it.
    val enemiesNear = remember {
        enemiesNearby()
    }
    // indication = null keeps the closing tap from drawing a ripple over the whole screen.
    Box(
        Modifier.fillMaxSize().clickable(interactionSource = interactionSource, indication = null, onClick = DialogActions.closePanel)
    ) {
        // The scrim is drawn first and the panel over it, both inside the tap-to-close layer.
        OverlayScrim()
        OverlayPanel {
            EquipmentPanel(interactionSource, enemiesNear)
        }
    }
}

/** Attack, HP, speed and carried weight of the character. */
@Composable
fun StatsRow(modifier: Modifier) {
    Box(modifier) {
        Column(
            Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // The flow is remembered so collection is not restarted on recomposition.
            val activeItems by remember { GameState.activeInventory() }.collectAsState(initial = emptyList())
            // Summed from the flow's current list on every recomposition rather than remembered,
            // so the weight always matches the listed items.
            var totalWeight = 0
            for (item in activeItems) {
                // Items with no known weight add nothing.
                totalWeight += itemWeight(item) ?: 0
            }
            // This value is a remember key below, so attack, HP and speed are recomputed whenever
            // it differs from the previous composition.
            val level = GameState.level
            // A ship layer missing from the table gives capacity 0, shown as "w/0".
            val capacity = DefaultLimits.limits[GameState.shipLayerState.value] as Int? ?: 0
            // Load is weight over capacity, e.g. 45/40 = 1.125 shows red while 40/40 = 1.0 stays
            // white. Zero capacity yields 0f, so there is no division by zero and the text is
            // never red then.
            val load = if (capacity > 0) totalWeight.toFloat() / capacity else 0f

            Box(Modifier) {
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_ATTACK),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp).align(Alignment.CenterStart)
                )
                // Recomputed when level or active items change; the active items are the equipped
                // items plus the selected weapon, so changing either recomputes it.
                val attackText = remember(level, activeItems) {
                    val character = GameState.player
                    // With no character the attack reads "0".
                    val attack = if (character == null) {
                        0f
                    } else {
                        // Equipped items plus the main weapon; mapNotNull drops any item for which
                        // itemStats returns null, so such items add neither attack nor HP.
                        val stats = (GameState.equippedItems.value + GameState.mainWeaponState.value)
                            .mapNotNull { itemStats(it, character) }
                        var itemAttack = 0f
                        for (itemStat in stats) {
                            itemAttack += itemStat.attackLevel
                        }
                        // A missing bonus counts as 0. Only the stats term plus bonus is scaled by
                        // 0.1; item attack is added unscaled, e.g. (90 + 10) * 0.1 + 5 = 15.
                        val bonus = levelBonus(character.layer) ?: 0f
                        (sumHpBonus(stats) + bonus) * 0.1f + itemAttack
                    }
                    // toInt truncates toward zero, so 15.9 shows "15".
                    attack.toInt().toString()
                }
                Text(attackText, Modifier.align(Alignment.CenterStart).padding(start = 20.dp))
            }

            Box(Modifier) {
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_HP),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp).align(Alignment.CenterStart)
                )
                // Takes the same inputs as attack: with a bonus of 10 and a stats term of 90 this
                // shows "100", and with no character it shows "0".
                val hpText = remember(level, activeItems) {
                    var hp = 0f
                    val character = GameState.player
                    if (character != null) {
                        val stats = (GameState.equippedItems.value + GameState.mainWeaponState.value)
                            .mapNotNull { itemStats(it, character) }
                        val bonus = levelBonus(character.layer)
                        if (bonus != null) {
                            hp = bonus
                        }
                        // Unlike attack, HP uses the stats term plus bonus with no 0.1 scaling.
                        hp = sumHpBonus(stats) + hp
                    }
                    hp.toInt().toString()
                }
                Text(hpText, Modifier.align(Alignment.CenterStart).padding(start = 20.dp))
            }

            Box(Modifier) {
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_SPEED),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp).align(Alignment.CenterStart)
                )
                val speedText = remember(level, activeItems) {
                    val inventoryActive = activeItems
                    // Base speed is the ship layer's table entry times 10, or 1 when the layer is
                    // missing. The shown value is 100 × speed / 10, so a base of 1 shows "10", and
                    // one carried item 12 adds 3 to show "40".
                    var speed = (levelSpeeds[GameState.shipLayerState.value as Int] ?: 0.1f) * 10f
                    // Some carried item types add speed
                    for (i in inventoryActive.size - 1 downTo 0) {
                        val item = inventoryActive.getOrNull(i)
                        if (item != null && item.itemId == 12) {
                            speed += 3f
                        }
                        if (item != null && item.itemId == 33) {
                            speed += 1.5f
                        }
                        if (item != null && item.itemId == 34) {
                            speed += 5f
                        }
                    }
                    (100f * (speed / 10f)).toInt().toString()
                }
                Text(speedText, Modifier.align(Alignment.CenterStart).padding(start = 20.dp))
            }

            Box(Modifier) {
                Image(
                    bitmap = IconBitmaps.bitmapFor(SpriteKind.IC_CAPACITY),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp).align(Alignment.CenterStart)
                )
                // Overloaded inventory is shown in red
                Text(
                    "$totalWeight/$capacity",
                    Modifier.align(Alignment.CenterStart).padding(start = 20.dp),
                    color = if (load > 1f) Color.Red else Color.White
                )
            }
        }
    }
}

/** Character preview on the left half, stats on the right half. */
@Composable
fun CharacterCard() {
    // The left box's vertical paddings of one medium each, plus its height of 152dp minus two
    // medium, add up to exactly the card's 152dp.
    val cardHeight = 152.dp
    Box(Modifier.fillMaxWidth().height(cardHeight)) {
        Box(
            Modifier
                .padding(end = Spacing.medium)
                .padding(Spacing.medium)
                .fillMaxWidth(0.5f)
                .height(cardHeight - 2 * Spacing.medium)
                .background(Palette.panelBackground, Style.panelShape)
        ) {
            GunSlot()
        }
        // The background comes after the paddings, so the half-transparent gray panel is inset by
        // one medium on top, end and bottom, giving it the same height as the preview box.
        StatsRow(
            Modifier
                .padding(start = Spacing.medium)
                .fillMaxWidth(0.5f)
                .fillMaxHeight()
                .align(Alignment.TopEnd)
                .padding(top = Spacing.medium, end = Spacing.medium, bottom = Spacing.medium)
                .background(Color.DarkGray.copy(alpha = 0.5f), Style.panelShape)
        )
    }
}

/** Grid of stored items below the header. */
@Composable
fun InventoryGrid() {
    val slots = remember {
        // Remembered so the combined flow is not rebuilt on each recomposition. The grid stays
        // empty until all three sources have emitted.
        combine(GameState.allItemsState, GameState.activeInventory(), GameState.countsState, ::buildStorageGrid)
    }.collectAsState(initial = emptyList())
    val gridHeight = SectionWidth - Dimens.headerHeight
    // Remembering the function reference keeps onItemClick the same object across recompositions,
    // so ItemGrid's remember(items, onItemClick) does not rebuild its cell content.
    val onItemClick = remember { ::selectStorageItem }
    // slots is passed as a State rather than as the list, and ItemGrid forwards it unchanged to
    // its cell content.
    ItemGrid(height = gridHeight, items = slots, onItemClick = onItemClick)
}

/** Locked placeholder that blocks clicks while enemies are close. */
@Composable
fun EnemiesNearbyLabel() {
    val interactionSource = remember { MutableInteractionSource() }
    // The clickable with an empty action and no indication consumes taps anywhere on the label, so
    // they do not reach the tap-to-close layer behind it.
    Column(
        Modifier
            .fillMaxWidth()
            .height(SectionWidth)
            .clickable(interactionSource = interactionSource, indication = null) {},
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            bitmap = IconBitmaps.bitmapFor(SpriteKind.LOCK),
            contentDescription = null,
            modifier = Modifier.padding(bottom = 16.dp).size(48.dp).align(Alignment.CenterHorizontally)
        )
        Text("Enemies nearby", Modifier.align(Alignment.CenterHorizontally))
    }
}
