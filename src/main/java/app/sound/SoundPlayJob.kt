/*
 * Plays one sound effect, rate-limited per effect by a cooldown kept in the shared SoundManager.
 * run checks and updates lastPlayed under manager.mutex, then plays outside the lock at baseVolume
 * times manager.volumeScale.
 */
package app.sound

import app.audio.SoundEffect
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SoundPlayJob(
    private val manager: SoundManager,
    private val effect: SoundEffect,
    private val baseVolume: Float
) : suspend (CoroutineScope) -> Unit {
    // The launch-block form its callers use: launch(block = SoundPlayJob(manager, effect, volume, null)).
    constructor(manager: SoundManager, effect: SoundEffect, baseVolume: Float, completion: Continuation<*>?) :
        this(manager, effect, baseVolume)

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // An effect with no loaded sound id returns before the mutex is touched.
        val soundId = manager.soundIds[effect] ?: return
        val cooldownMs = manager.cooldowns[effect] ?: 0L
        val mutex = manager.mutex

        mutex.lock(null)
        val shouldPlay = try {
            val now = System.currentTimeMillis()
            val last = manager.lastPlayed[effect] ?: 0L
            // With a 300 ms cooldown and last = 1000, a call at 1301 plays but one at 1300 does
            // not; a missing entry counts as 0.
            if (now - last > cooldownMs) {
                manager.lastPlayed[effect] = System.currentTimeMillis()
                true
            } else false
        } finally {
            mutex.unlock(null)
        }

        if (shouldPlay) {
            val adjusted = baseVolume * manager.volumeScale
            manager.soundPool.play(soundId, adjusted, adjusted, 1, 0, 1f)
        }
    }
}
