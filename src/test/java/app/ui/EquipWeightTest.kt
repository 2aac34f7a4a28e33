package app.ui

import app.billing.compose.ResourceRegistry
import app.game.GameState
import app.game.InventoryItem
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The item card's Equip (EquipButton -> onClickItem) with the spare carry capacity PagingScreenLambda passes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EquipWeightTest {
    @Test
    fun equippingPastTheWeightLimitIsRefused() {
        ResourceRegistry.appContext = RuntimeEnvironment.getApplication()
        val item = InventoryItem(5, 7L, 1, 1) // weighs 5 (ItemInfo.getUnlockLevel), not a main weapon
        GameState.equippedItems.tryEmit(emptyList())

        onClickItem(item, 4, isReplace = false) // 4 spare: too heavy
        assertFalse(GameState.equippedItems.value.contains(item))

        onClickItem(item, 5, isReplace = false) // fits exactly
        assertTrue(GameState.equippedItems.value.contains(item))
    }
}
