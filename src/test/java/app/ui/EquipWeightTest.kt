/*
 * Exercises onClickItem's weight check, the card's upgrade action and enemiesNearby directly, with
 * no Compose scene, against the shared GameState and WorldGrid. Equipping only records the item in
 * GameState.equippedItems. The tool reaches the ship on a later BoardUpdater.runFrame, so the
 * first test polls frames for up to three seconds. Each test starts with nothing equipped, so
 * items from earlier tests do not use up the capacity passed in.
 */
package app.ui

import app.billing.compose.ResourceRegistry
import app.board.BoardUpdater
import app.game.GameState
import app.game.InventoryItem
import app.game.WorldGrid
import app.shop.CurrencyType
import app.shop.Entity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import weapons.FirstAidKitTool
import weapons.ToolManager
import world.Chunk

/** The item card's Equip (EquipButton -> onClickItem) with the spare carry capacity SelectedItemDetails passes, and its upgrade badge. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EquipWeightTest {
    @Before
    fun context() {
        ResourceRegistry.appContext = RuntimeEnvironment.getApplication()
        GameState.equippedItems.tryEmit(emptyList())
    }

    @Test
    fun equippingALightItemGivesTheShipItsTool() {
        // The ship needs its own ToolManager, because that is where the frame loop adds the kit's
        // tool.
        val ship = Entity().apply { layer = 110; toolManager = ToolManager() }
        GameState.player = ship
        try {
            onClickItem(InventoryItem(3, 7L, 1, 1), 8, isEquipped = false) // the kit weighs 8: fits exactly
            // The frame loop hands the new equipment to the ship.
            val end = System.currentTimeMillis() + 3000
            // Polls until the tool appears or three real seconds pass, sleeping 10 ms between
            // frames. A timeout shows up as the failed assertion after the loop.
            while (ship.toolManager.tools.none { it is FirstAidKitTool } && System.currentTimeMillis() < end) {
                runBlocking { BoardUpdater.runFrame() }
                Thread.sleep(10)
            }
            assertTrue(ship.toolManager.tools.any { it is FirstAidKitTool })
        } finally {
            // GameState.player is global, so it is cleared even on failure to keep this ship out
            // of other tests.
            GameState.player = null
        }
    }

    @Test
    fun equippingPastTheWeightLimitIsRefused() {
        val item = InventoryItem(22, 7L, 1, 1) // gloves weigh 4 (itemWeight, the card's "Weight"), not a main weapon
        // With 3 spare and a weight of 4 the click is refused. With 4 spare it succeeds, so a
        // weight equal to the spare capacity fits.
        onClickItem(item, 3, isEquipped = false) // 3 spare: too heavy
        assertFalse(GameState.equippedItems.value.contains(item))

        onClickItem(item, 4, isEquipped = false) // fits exactly
        assertTrue(GameState.equippedItems.value.contains(item))
    }

    @Test
    fun upgradeFromTheCardPaysOnceAndTheCardShowsTheNewLevel() {
        val gun = InventoryItem(13, 777_003L, 1, 1)
        GameState.addItem(gun, false)
        DialogState.selectedItem.value = gun
        // Sets iron to exactly 5 by adding the difference from the current balance.
        GameState.addCurrency(CurrencyType.IRON, 5 - ((GameState.countsView[CurrencyType.IRON] as Int?) ?: 0), false)

        // The pair is the upgrade's cost in iron: 5 - 2 = 3 left.
        UpgradeClickAction(gun, true, CurrencyType.IRON to 2)()

        assertEquals(3, GameState.countsView[CurrencyType.IRON])
        // The card must show the upgraded copy at level 2, and that same copy must be in the
        // inventory list, so the card and the inventory agree.
        val shown = DialogState.selectedItem.value!!
        assertEquals(2, shown.level)
        assertTrue((GameState.allItemsState.value as List<*>).contains(shown))
        DialogState.selectedItem.value = null
    }

    @Test
    fun onlyAMonsterWithinFiftyUnitsLocksTheInventory() {
        WorldGrid.grid.chunks.clear()
        val chunk = Chunk(0, 0).also { WorldGrid.grid.index.put(0, 0, it); WorldGrid.grid.chunks.add(it) }
        GameState.playerX = 50f
        GameState.playerY = 50f
        // A layer 118 monster 45 units straight up from the player at (50, 50), within fifty.
        val monster = Entity().apply { layer = 118; position.x = 50f; position.y = 95f }
        chunk.entities.add(monster)
        assertTrue(enemiesNearby())
        // At (95, 95) the offset is 45 on each axis, √4050 ≈ 63.6 units, so the monster is out of
        // range although it is in the same chunk.
        monster.position.x = 95f // same chunk, 64 units away
        assertFalse(enemiesNearby())
        WorldGrid.grid.chunks.clear()
        WorldGrid.grid.index.remove(0, 0)
    }
}
