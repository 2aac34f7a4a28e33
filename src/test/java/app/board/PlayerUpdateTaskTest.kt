package app.board

import app.game.GameState
import app.game.SourceLauncher
import app.shop.CurrencyType
import app.shop.Entity
import kotlin.jvm.internal.Ref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayerUpdateTaskTest {
    @Test
    fun playerAtZeroHealthRespawnsAtBaseLosingHalfOfAResource() {
        CurrencyType.entries.forEach { GameState.countsView[it] = 0 }
        GameState.countsView[CurrencyType.IRON] = 9
        val player = Entity().apply { position.x = 800f; position.y = -300f; position.maxValue = 120f; position.offset = 0f }
        val timer = Ref.FloatRef().apply { element = 2f }
        val task = PlayerUpdateTask(player, Ref.BooleanRef(), timer, TimedPoint())

        SourceLauncher.velocityX = 1f
        task() // defeated, one second of the two-second wait
        assertEquals(800f, player.position.x)
        task() // respawn

        assertEquals(50f, player.position.x)
        assertEquals(50f, player.position.y)
        assertEquals(60f, player.position.offset)
        assertEquals(5, GameState.countsView[CurrencyType.IRON]) // 9 - 9 / 2
    }
}
