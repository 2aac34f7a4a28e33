package weapons

import app.shop.Entity

/**
 * Adds a 0.25/0.4 sample to the target's tween multiplier, if it has one.
 */
object SlowEffect : (Entity) -> Unit {
    override fun invoke(target: Entity) {
        // Nothing happens when the target has no tween or the tween has no multiplier.
        target.behavior?.mult?.addSample(0.25f, 0.4f)
    }
}
