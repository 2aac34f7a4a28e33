/*
 * Owns one SoundPool and loads every effect's raw sound into an id map at construction. It also
 * keeps per-effect cooldowns, last-play times, a mutex and a volume scale. play only launches a
 * SoundPlayJob on the manager's own scope, giving it this manager, so callers never wait for the
 * sound.
 */
package app.sound

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import app.audio.SoundEffect
import crocodile8.pixel_plains.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Plays the sound effects through one SoundPool. Each effect has one raw sound and a cooldown;
 * SoundPlayJob skips a play that comes within the cooldown of the last one of the same effect.
 */
class SoundManager(context: Context) {
    /**
     * SupervisorJob keeps one failing play from cancelling the scope and the plays after it. The
     * scope has no dispatcher, so launched jobs run on Dispatchers.Default.
     */
    @JvmField
    val scope = CoroutineScope(SupervisorJob())

    /**
     * At most 8 effects sound at once, and they are tagged as game sonification for the audio
     * system.
     */
    val soundPool: SoundPool = SoundPool.Builder()
        .setMaxStreams(8)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
        )
        .build()

    /**
     * load returns each id at once while decoding goes on in the background, so a play soon after
     * construction may stay silent.
     */
    val soundIds: Map<SoundEffect, Int> = mapOf(
        SoundEffect.CLICK to soundPool.load(context, R.raw.sfx_click, 1),
        SoundEffect.DEFAULT to soundPool.load(context, R.raw.sfx_default, 1),
        SoundEffect.HIT to soundPool.load(context, R.raw.sfx_hit, 1),
        SoundEffect.PICKUP to soundPool.load(context, R.raw.sfx_pickup, 1),
        SoundEffect.SHOT to soundPool.load(context, R.raw.sfx_shot, 1),
        SoundEffect.GUN_SHOT to soundPool.load(context, R.raw.sfx_gun_shot, 1),
        SoundEffect.SLIME_SHOT to soundPool.load(context, R.raw.sfx_slime_shot, 1),
        SoundEffect.PLASMA_SHOT to soundPool.load(context, R.raw.sfx_plasma_shot, 1),
        SoundEffect.ROCKET_LAUNCH to soundPool.load(context, R.raw.sfx_rocket_launch, 1),
        SoundEffect.LASER to soundPool.load(context, R.raw.sfx_laser, 1),
        SoundEffect.REWARD to soundPool.load(context, R.raw.sfx_reward, 1),
    )

    // Cooldowns in ms: the original values are lost; chosen so that rapid fire and hits do not stack.
    val cooldowns: Map<SoundEffect, Long> = mapOf(
        SoundEffect.CLICK to 50L,
        SoundEffect.DEFAULT to 50L,
        SoundEffect.HIT to 100L,
        SoundEffect.PICKUP to 100L,
        SoundEffect.SHOT to 100L,
        SoundEffect.GUN_SHOT to 80L,
        SoundEffect.SLIME_SHOT to 100L,
        SoundEffect.PLASMA_SHOT to 100L,
        SoundEffect.ROCKET_LAUNCH to 150L,
        SoundEffect.LASER to 200L,
        SoundEffect.REWARD to 200L,
    )

    // Time of the last play of each effect, in ms (System.currentTimeMillis).
    val lastPlayed = HashMap<SoundEffect, Long>()

    /**
     * A suspending lock: coroutines that wait for it suspend instead of blocking a thread.
     */
    val mutex = Mutex()

    val volumeScale = 1f

    /**
     * Returns at once and the play runs later in its own coroutine, so a caller on the UI or game
     * thread never blocks on the pool.
     */
    fun play(effect: SoundEffect, volume: Float) {
        scope.launch(block = SoundPlayJob(this, effect, volume))
    }
}
