/*
 * Checks that SoundPlayJob plays an effect only once its cooldown has passed since
 * manager.lastPlayed. Robolectric's SoundPool shadow counts the playbacks of the hit sound.
 */
package app.sound

import android.app.Application
import app.audio.SoundEffect
import crocodile8.pixel_plains.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoundManagerTest {
    @Test
    fun sameEffectWithinItsCooldownDoesNotPlayAgain() = runBlocking {
        val manager = SoundManager(RuntimeEnvironment.getApplication())
        // The shadow records every playback the manager's SoundPool starts.
        val pool = shadowOf(manager.soundPool)

        // Played just now (set directly, so that a slow first play on a busy machine cannot outlast the cooldown).
        manager.lastPlayed[SoundEffect.HIT] = System.currentTimeMillis()
        SoundPlayJob(manager, SoundEffect.HIT, 1f).run()
        assertEquals(0, pool.getResourcePlaybacks(R.raw.sfx_hit).size)

        // The effect is marked as played the full cooldown plus 20 ms ago, so the window has just
        // passed.
        manager.lastPlayed[SoundEffect.HIT] = System.currentTimeMillis() - manager.cooldowns.getValue(SoundEffect.HIT) - 20
        SoundPlayJob(manager, SoundEffect.HIT, 1f).run()
        // The count is cumulative, so 1 means the earlier call played nothing and this call played
        // once.
        assertEquals(1, pool.getResourcePlaybacks(R.raw.sfx_hit).size)
    }
}
