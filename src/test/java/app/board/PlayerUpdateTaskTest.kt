/*
 * Tests defeat and respawn. The task waits out a two-second timer, then moves the player to the
 * base at (50, 50) with half its max hp and halves a resource. The second test runs whole frames
 * with a steering ship and checks that it lands in chunk (0, 0) and flies on.
 */
package app.board

import app.billing.compose.ResourceRegistry
import app.entity.WormholeBehavior
import app.game.ActiveGroup
import app.game.GameState
import app.game.GameClock
import app.game.WorldGrid
import app.shop.CurrencyType
import app.shop.Entity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayerUpdateTaskTest {
    @Test
    fun playerAtZeroHealthRespawnsAtBaseLosingHalfOfAResource() {
        // Currency counts are shared across tests, so they are zeroed first.
        CurrencyType.entries.forEach { GameState.countsView[it] = 0 }
        GameState.countsView[CurrencyType.IRON] = 9
        val player = Entity().apply { position.x = 800f; position.y = -300f; position.maxHp = 120f; position.hp = 0f }
        val timer = Ref.FloatRef().apply { element = 2f }
        val task = PlayerUpdateTask(player, Ref.BooleanRef(), timer, TimedPoint())

        GameClock.delta = 1f
        task() // defeated, one second of the two-second wait
        assertEquals(800f, player.position.x)
        // With delta 1, the first call takes the timer from 2 to 1 and this call takes it to 0.
        task() // respawn

        assertEquals(50f, player.position.x)
        assertEquals(50f, player.position.y)
        // Half of maxHp 120.
        assertEquals(60f, player.position.hp)
        assertEquals(5, GameState.countsView[CurrencyType.IRON]) // 9 - 9 / 2
    }

    @Test
    fun aShipDefeatedWhileSteeringComesBackToItsChunkAtTheBaseAndFliesOn() {
        ResourceRegistry.appContext = RuntimeEnvironment.getApplication()
        // Each chunk is dropped from the index, then the list is cleared, so the grid starts
        // empty.
        WorldGrid.grid.chunks.onEach { WorldGrid.grid.index.remove(it.chunkX, it.chunkY) }.clear()
        WorldGrid.activeGroups.clear()
        // The player as GameCycleInit makes it, far out (chunk 17,16), with the stick held east.
        val player = Entity().apply { layer = 110; position.x = 1750f; position.y = 1650f; position.type = 1; position.maxHp = 100f; position.hp = 100f }
        player.onUpdate = PlayerUpdateTask(player, Ref.BooleanRef(), Ref.FloatRef().apply { element = 2f }, TimedPoint())
        player.behavior = WormholeBehavior(player)
        WorldGrid.activeGroups.add(ActiveGroup(player.position))
        WorldGrid.deferred.add(player)
        GameState.steering = true
        GameState.steerAngle = 0f
        frames(60)
        assertTrue(player.position.x > 1750f)

        player.position.hp = 0f // the enemy's last hit
        // 150 frames of 16 ms make 2.4 s: the two-second wait, then the respawn and about 25
        // frames of flight.
        frames(150) // two seconds, then the respawn and some frames
        val base = WorldGrid.grid.chunkAt(0, 0)!!
        assertTrue(player in base.entities)
        assertEquals(50f, player.position.hp)
        // Past x 50, so steering went on after the respawn; hp 50 is half of maxHp 100.
        assertTrue(player.position.x > 50f)
        // Steering is shared game state, so it is switched off for later tests.
        GameState.steering = false
    }

    /** Frames of 16 ms as GameCycleInit runs them: the clocks, BoardUpdater.runFrame, then the queued tasks. */
    private fun frames(n: Int) = repeat(n) {
        GameClock.nowMs += 16
        GameClock.stepDelta = 0.016f
        GameClock.delta = 0.016f
        GameClock.gameTime += 0.016f
        runBlocking {
            BoardUpdater.runFrame()
            // The queue is copied and cleared before running, so tasks queued while it runs wait
            // for the next frame.
            BoardUpdater.pendingTasks.toList().also { BoardUpdater.pendingTasks.clear() }.forEach { it() }
        }
    }
}
