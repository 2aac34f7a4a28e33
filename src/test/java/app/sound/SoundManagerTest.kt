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
        val pool = shadowOf(manager.soundPool)

        SoundPlayJob(manager, SoundEffect.HIT, 1f).run()
        SoundPlayJob(manager, SoundEffect.HIT, 1f).run()
        assertEquals(1, pool.getResourcePlaybacks(R.raw.sfx_hit).size)

        Thread.sleep(manager.cooldowns.getValue(SoundEffect.HIT) + 20)
        SoundPlayJob(manager, SoundEffect.HIT, 1f).run()
        assertEquals(2, pool.getResourcePlaybacks(R.raw.sfx_hit).size)
    }
}
