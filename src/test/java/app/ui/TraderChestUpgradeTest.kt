/*
 * Calls the trader buy, armory upgrade and chest-opening actions directly and checks their effect
 * on GameState balances and inventory. Each action is built with an affordability result already
 * computed by GameState.canAfford, then invoked once. Balances are first set to exact values by
 * adding the difference from the current count, so results from earlier tests do not matter. The
 * inventory is read from GameState.allItemsState as a list of InventoryItem.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import app.billing.compose.ResourceRegistry
import app.game.GameState
import app.game.InventoryItem
import app.shop.BaseAmount
import app.shop.CurrencyType
import app.shop.Price
import app.shop.PriceItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ui.UpgradeTarget

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TraderChestUpgradeTest {

    /**
     * Despite its name this reads any currency; a missing entry counts as zero.
     */
    private fun credits(type: CurrencyType = CurrencyType.CREDITS) = (GameState.countsView[type] as Int?) ?: 0

    @Suppress("UNCHECKED_CAST")
    private fun items() = GameState.allItemsState.value as List<InventoryItem>

    /**
     * Adds up the quantities of every stack with the item id, so split stacks count together.
     */
    private fun quantityOf(id: Int) = items().filter { it.itemId == id }.sumOf { it.quantity }

    @Before
    fun context() {
        ResourceRegistry.appContext = RuntimeEnvironment.getApplication()
    }

    @Test
    fun hermitTraderBuyPaysThePriceAndGivesTheReward() {
        GameState.addCurrency(CurrencyType.CREDITS, 70 - credits(), false)
        val reward = InventoryItem(19, 777_001L, 1, 1)
        val isDone = mutableStateOf(false)
        val bag = mutableStateOf(0f)

        // Pays 50 of the 70 credits, leaving 20. The action also sets isDone to true and bag to 1.
        BuyAction(50, isDone, bag, reward, GameState.canAfford(Price(PriceItem(BaseAmount(CurrencyType.CREDITS), 50))))()

        assertEquals(20, credits())
        assertEquals(1, items().count { it == reward })
        assertTrue(isDone.value)
        assertEquals(1f, bag.value)
        // After a buy the trader holds no gift.
        assertFalse("the trader restocks later", TraderCallbacks.hasGift())
    }

    @Test
    fun upgradeIsRefusedWithTooLittleAndChargesAndLevelsWithEnough() {
        val item = InventoryItem(20, 777_002L, 1, 1)
        GameState.addItem(item, false)
        val price = Price(PriceItem(BaseAmount(CurrencyType.IRON), 30))
        // Sets iron to 10, below the price of 30, so the first upgrade attempt is refused.
        GameState.addCurrency(CurrencyType.IRON, 10 - credits(CurrencyType.IRON), false)

        // canAfford is evaluated before the call; with 10 < 30 it is false, so nothing is charged
        // and the level stays 1.
        ArmoryUpgradeAction(GameState.canAfford(price), UpgradeTarget(item), 2, price)()
        assertEquals(10, credits(CurrencyType.IRON))
        assertEquals(listOf(1), items().filter { it.localUid == 777_002L }.map { it.level })

        // 10 + 25 = 35 iron, enough for the price; after the upgrade 35 - 30 = 5 remain.
        GameState.addCurrency(CurrencyType.IRON, 25, false)
        // Marks the upgrade dialog as open, so the test can see the action close it.
        DialogState.pendingTarget.value = UpgradeTarget(item)
        ArmoryUpgradeAction(GameState.canAfford(price), UpgradeTarget(item), 2, price)()
        assertEquals(5, credits(CurrencyType.IRON))
        assertEquals(listOf(2), items().filter { it.localUid == 777_002L }.map { it.level })
        // The upgrade dialog closes, so its button cannot be tapped (and charge) a second time.
        assertEquals(null, DialogState.pendingTarget.value)
        assertFalse(DialogKind.ARMORY_WORKSHOP_UPGRADE in DialogState.dialogQueue.value.dialogs)
    }

    @Test
    fun openingAChestUsesAKeyAndGrantsItsRewards() {
        // Adds 2 chests and 1 key; the counts are read afterwards, because earlier tests may have
        // left some.
        GameState.addItem(InventoryItem(103, -1L, 0, 2), false)
        GameState.addItem(InventoryItem(104, -1L, 0, 1), false)
        val chests = quantityOf(103)
        val keys = quantityOf(104)
        // A snapshot of every balance, so resource rewards can be checked as differences.
        val before = CurrencyType.values().associateWith { credits(it) }
        DialogState.pendingRewards.value = null

        OpenChestAction(true)()

        assertEquals(chests - 1, quantityOf(103))
        assertEquals(keys - 1, quantityOf(104))
        val rewards = DialogState.pendingRewards.value!!.items
        assertEquals(3, rewards.size)
        // Sums resource rewards per currency, so two rewards in the same currency are checked as
        // one total.
        val gained = rewards.filterIsInstance<ResourcesItem>().groupBy { it.res }.mapValues { (_, r) -> r.sumOf { it.quantity } }
        for ((type, amount) in gained) assertEquals(before.getValue(type) + amount, credits(type))
        // The third reward is an item, and that item must now be in the inventory.
        val granted = (rewards[2] as InventoryItemInvoke).item
        assertTrue(items().contains(granted))
    }
}
