package weapons

import app.shop.Entity

/**
 * Adds a 0.25/0.4 sample to the speed multiplier of the target's behavior, if it has one.
 */
object SlowEffect : (Entity) -> Unit {
    override fun invoke(target: Entity) {
        // Nothing happens when the target has no behavior or the behavior has no multiplier.
        target.behavior?.mult?.addSample(0.25f, 0.4f)
    }
}
