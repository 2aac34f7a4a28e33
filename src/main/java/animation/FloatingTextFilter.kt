/*
 * Accepts a value for display only while BubbleRegistry holds fewer bubbles than limit, which caps
 * how many floating texts are shown.
 */
package animation

import app.ui.BubbleRegistry
import notify.FloatingText

/**
 * The filter AndroidApp hands to the floating-text collector (FloatingTextCollectJob) as FloatingTextFilter(4, 40f): a
 * text joins the shown ones while fewer than [limit] are on screen (chosen: like ParticleUpdater's cap of 150
 * live particles; [kind] is the form of the lambda, only one here).
 */
class FloatingTextFilter(val kind: Int, val limit: Float) : (Any?) -> Boolean {
    /**
     * Values that are not a FloatingText are rejected before the registry is read. The size is
     * compared as a float, so with limit 40f a new text is accepted at 39 bubbles and rejected at
     * 40.
     */
    override fun invoke(value: Any?): Boolean = value is FloatingText && BubbleRegistry.bubbles.size < limit
}
