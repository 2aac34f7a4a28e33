package app.ui

import android.os.SystemClock
import util.BillingLogger
import app.billing.compose.ResourceRegistry
import app.board.BoardUpdater
import app.game.SourceLauncher
import particles.ParticleShape
import weapons.AngleMath
import kotlin.collections.getOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.random.Random

/**
 * Runs until the scope is cancelled. Each frame it spawns particles from emitters and advances
 * live ones, keeping at most 150 alive.
 */
class ParticleUpdater(private val scope: CoroutineScope) : suspend (CoroutineScope) -> Unit {
    // The launch-block form AndroidApp uses, launch(block = ParticleUpdater(2, null)): the loop runs in the
    // launched coroutine's own scope.
    constructor(kind: Int, completion: kotlin.coroutines.Continuation<*>?) : this(kotlinx.coroutines.GlobalScope)

    override suspend fun invoke(scope: CoroutineScope) = ParticleUpdater(scope).run()

    suspend fun run() {
        while (scope.isActive) {
            val pool = BubbleStore.history as ArrayList<ParticleConfig>
            val active = BubbleStore.queue as ArrayList<ParticleConfig>
            if (!SourceLauncher.isRunning) {
                val ctx = ResourceRegistry.appContext
                val frameMs = SystemClock.elapsedRealtime()

                // The first frame has no previous timestamp, so it assumes 20 ms.
                val deltaMs = if (BubbleStore.lastId <= 0L) 20f
                else (frameMs - BubbleStore.lastId).toFloat()

                BubbleStore.lastId = frameMs

                val base = BoardUpdater.maxFrameTime
                // dt is in seconds and capped at maxFrameTime. A 35 ms frame gives 0.035 unless
                // maxFrameTime is smaller.
                val dt: Float = (deltaMs / 1000f).coerceAtMost(base)
                try {
                    // Walking backwards lets removeAt(i) drop an entry without shifting entries
                    // not yet visited.
                    for (i in pool.size - 1 downTo 0) {
                        val u = pool.getOrNull(i) ?: continue

                        u.timer -= dt
                        if (u.timer <= 0f) {
                            // A firing uses up one count even when the cap stops a particle from
                            // being created.
                            u.count--
                            u.timer = u.interval
                            // at most 150 live particles
                            if (active.size < 150) {

                                val v = ParticleConfig()
                                v.offsetX = u.offsetX
                                v.offsetY = u.offsetY
                                v.scale = u.scale
                                v.shape = u.shape
                                v.ringWidth = u.ringWidth
                                // glowWidth starts at ringWidth and acts as remaining lifetime, reduced
                                // by dt each frame.
                                v.glowWidth = u.ringWidth
                                v.seed = u.seed
                                v.maxRadius = u.maxRadius
                                v.alpha = u.alpha
                                v.rotation = u.rotation
                                // Only squares get a random direction. Other shapes keep a null
                                // brush and never move.
                                if (v.shape == ParticleShape.SQUARE) {
                                    v.brush = AngleMath.directionOf(Random.nextFloat() * 360f)
                                }
                                active.add(v)
                            }
                        }
                        if (u.count <= 0) pool.removeAt(i)
                    }

                    val pending = BubbleStore.pending as ArrayList<ParticleConfig>
                    // Pending particles beyond the cap are dropped, because pending is cleared
                    // afterwards.
                    for (i in pending.size - 1 downTo 0) {
                        val particle = pending.getOrNull(i)
                        if (particle != null && active.size < 150) {
                            active.add(particle)
                        }
                    }
                    pending.clear()
                } catch (e: Exception) {
                    BillingLogger.error("", e)
                }

                try {
                    for (i in active.size - 1 downTo 0) {
                        val particle = active[i]
                        particle.glowWidth -= dt
                        if (particle.glowWidth <= 0f) {
                            active.removeAt(i)
                        } else {
                            val v = particle.brush
                            if (v != null) {
                                // Movement scales with dt. With maxRadius 50 and dt 0.02, step is
                                // 1.
                                val step = particle.maxRadius * dt
                                particle.offsetX += v.dirX * step
                                particle.offsetY += v.dirY * step
                            }
                        }
                    }
                } catch (e: Exception) {
                    BillingLogger.error("", e)
                }
            }
            // Waits for the next frame signal before running the next update, also while paused.
            BubbleStore.signals.receive()
        }
    }
}
