/*
 * Checks that the build card's action neither places a fence nor charges anything when a resource
 * is short, and that it places one and charges once when both resources are present. The test sets
 * up the shared state by hand. It loads an empty chunk at the origin, attaches a player entity to
 * it at (0, 0) with rotation 0, and sets currency balances to exact values by adding the
 * difference from the current count. The dispatcher is then invoked twice. At the end the origin
 * chunk and the player are cleared from GameState and WorldGrid, which other tests also use.
 */
package app.ui

import app.billing.compose.ResourceRegistry
import app.dispatch.ActionDispatcher
import app.game.GameState
import app.game.PriceTable
import app.game.WorldGrid
import app.shop.CurrencyType
import app.shop.Entity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import world.Chunk

/** The build card's button (ActionDispatcher kind 14 over a BuildItem and its PriceTable price). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BuildCostTest {
    /**
     * A currency with no entry in countsView reads as zero, so a balance never touched counts as
     * empty rather than failing the cast.
     */
    private fun count(type: CurrencyType) = (GameState.countsView[type] as Int?) ?: 0
    /**
     * A fence is counted by its label and layer together, so the player entity in the same chunk
     * (layer 110) is never counted.
     */
    private fun built(chunk: Chunk) = chunk.entities.count { it.label == "p" && it.layer == 310 }

    @Test
    fun buildWithTooFewResourcesNeitherPlacesNorCharges() {
        ResourceRegistry.appContext = RuntimeEnvironment.getApplication()
        // The player stands in a loaded, empty chunk at the origin, facing +x: the cursor cell is (20, 0).
        val chunk = Chunk(0, 0)
        WorldGrid.grid.index.put(0, 0, chunk)
        val player = Entity().apply { layer = 110; isPlayer = true }
        WorldGrid.attachDecor(player, chunk)
        GameState.player = player
        GameState.playerX = 0f
        GameState.playerY = 0f
        GameState.playerRotation = 0f
        // Adding 5 minus the current balance leaves exactly 5 credits, whatever earlier tests
        // left. Iron is zeroed the same way.
        GameState.addCurrency(CurrencyType.CREDITS, 5 - count(CurrencyType.CREDITS), false)
        GameState.addCurrency(CurrencyType.IRON, -count(CurrencyType.IRON), false)
        val buildFence = ActionDispatcher(14, BuildItem.BTN_FENCE, PriceTable.prices[310]) // 1 credit + 1 iron

        buildFence() // no iron
        assertEquals(0, built(chunk))
        // The refused build must leave credits untouched; an action that charged credits before
        // checking iron would leave 4 here.
        assertEquals(5, count(CurrencyType.CREDITS))

        GameState.addCurrency(CurrencyType.IRON, 1, false)
        buildFence()
        assertEquals(1, built(chunk))
        // The second build costs 1 credit and 1 iron: 5 - 1 = 4 credits and 1 - 1 = 0 iron.
        assertEquals(4, count(CurrencyType.CREDITS))
        assertEquals(0, count(CurrencyType.IRON))
        WorldGrid.grid.index.remove(0, 0)
        GameState.player = null
        // Moves the player coordinates off the origin chunk, which has just been removed from the
        // index.
        GameState.playerX = 50f
        GameState.playerY = 50f
    }
}
