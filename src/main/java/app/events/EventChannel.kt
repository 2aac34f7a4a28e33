/*
 * One shared channel; with unlimited capacity, send never suspends, so undrained items stay in
 * memory.
 */
package app.events

import kotlinx.coroutines.channels.Channel

/**
 * The particle inbox: ObserveFlowJob (launched by AndroidApp in BubbleStore's scope) collects it and
 * queues each particle into BubbleStore.pending for ParticleUpdater. Unbounded (chosen: a send never
 * waits; ParticleUpdater caps the live particles at 150).
 */
object EventChannel {
    val events = Channel<Any?>(Channel.UNLIMITED)
}
