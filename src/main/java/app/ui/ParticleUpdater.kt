/*
 * Runs the particle loop over state shared in BubbleStore. On each pass where GameClock is not
 * paused, it ticks the emitters, spawns particles into the live queue and moves pending particles
 * into it. It then ages and moves the live particles. At the end of every pass it suspends on
 * BubbleStore.signals. lastFrameMs carries the frame time from one pass to the next.
 */
package app.ui

import android.os.SystemClock
import util.AppLogger
import app.board.BoardUpdater
import app.game.GameClock
import particles.ParticleShape
import weapons.AngleMath
import kotlin.collections.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.random.Random

class ParticleUpdater(private val scope: CoroutineScope) : suspend (CoroutineScope) -> Unit {
    // The launch-block form AndroidApp uses, launch(block = ParticleUpdater(2, null)): the loop runs in the
    // launched coroutine's own scope.
    constructor(kind: Int, completion: kotlin.coroutines.Continuation<*>?) : this(kotlinx.coroutines.GlobalScope)

    /**
     * Each call builds a new updater bound to the scope it is given, so the loop ends when that
     * scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) = ParticleUpdater(scope).run()

    suspend fun run() {
        while (scope.isActive) {
            val pool = BubbleStore.emitters as ArrayList<ParticleConfig>
            val active = BubbleStore.queue as ArrayList<ParticleConfig>
            if (!GameClock.paused) {
                val frameMs = SystemClock.elapsedRealtime()

                // The first frame, or any frame after lastFrameMs is 0 or below, assumes 20 ms.
                val deltaMs = if (BubbleStore.lastFrameMs <= 0L) 20f
                else (frameMs - BubbleStore.lastFrameMs).toFloat()

                BubbleStore.lastFrameMs = frameMs

                val maxStep = BoardUpdater.maxFrameTime
                // dt is in seconds and capped at maxFrameTime. A 35 ms frame gives 0.035 unless
                // maxFrameTime is smaller.
                val dt: Float = (deltaMs / 1000f).coerceAtMost(maxStep)
                try {
                    // Walking from the end lets removeAt(i) drop a spent emitter without shifting
                    // the ones still to visit.
                    for (i in pool.size - 1 downTo 0) {
                        val emitter = pool.getOrNull(i) ?: continue

                        emitter.timer -= dt
                        // An emitter fires at most once per frame, and any overshoot is dropped.
                        // With interval 0.1 and dt 0.25, it spawns one particle and timer resets
                        // to 0.1.
                        if (emitter.timer <= 0f) {
                            // count drops on each firing, even when the 150 cap blocks the spawn,
                            // so a capped emitter still runs out.
                            emitter.count--
                            emitter.timer = emitter.interval
                            // at most 150 live particles
                            if (active.size < 150) {

                                val particle = ParticleConfig()
                                particle.offsetX = emitter.offsetX
                                particle.offsetY = emitter.offsetY
                                particle.scale = emitter.scale
                                particle.shape = emitter.shape
                                particle.lifetime = emitter.lifetime
                                // lifeLeft starts at lifetime and acts as remaining lifetime, reduced
                                // by dt each frame.
                                particle.lifeLeft = emitter.lifetime
                                particle.color = emitter.color
                                particle.speed = emitter.speed
                                particle.alpha = emitter.alpha
                                particle.rotation = emitter.rotation
                                // Only squares get a random direction. Other shapes keep a null
                                // direction and never move.
                                if (particle.shape == ParticleShape.SQUARE) {
                                    particle.direction = AngleMath.directionOf(Random.nextFloat() * 360f)
                                }
                                active.add(particle)
                            }
                        }
                        // Removal happens in the same pass that spends the last count, so the
                        // final particle is still spawned.
                        if (emitter.count <= 0) pool.removeAt(i)
                    }

                    val pending = BubbleStore.pending as ArrayList<ParticleConfig>
                    // Pending particles join in reverse order; those over the cap are lost,
                    // because the whole pending list is cleared afterward.
                    for (i in pending.size - 1 downTo 0) {
                        val particle = pending.getOrNull(i)
                        if (particle != null && active.size < 150) {
                            active.add(particle)
                        }
                    }
                    pending.clear()
                } catch (e: Exception) {
                    AppLogger.error("", e)
                }

                // With separate try blocks, an exception while spawning still lets live particles
                // age and move this frame.
                try {
                    for (i in active.size - 1 downTo 0) {
                        val particle = active[i]
                        particle.lifeLeft -= dt
                        // A particle is removed in the frame its lifeLeft reaches 0 or below, and
                        // it is not moved in that frame.
                        if (particle.lifeLeft <= 0f) {
                            active.removeAt(i)
                        } else {
                            val direction = particle.direction
                            if (direction != null) {
                                // Movement scales with dt. With speed 50 and dt 0.02, step is
                                // 1.
                                val step = particle.speed * dt
                                particle.offsetX += direction.dirX * step
                                particle.offsetY += direction.dirY * step
                            }
                        }
                    }
                } catch (e: Exception) {
                    AppLogger.error("", e)
                }
            }
            // Waits for the next frame signal before running the next update, also while paused.
            BubbleStore.signals.receive()
        }
    }
}
