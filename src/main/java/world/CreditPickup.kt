/*
 * A plain class without equals, so NONE is told apart by identity, not by its zero coordinates.
 */
package world

/** A credit drop shown to the player, at its world point (TaskRunner kind 23 grants it); NONE = no drop showing. */
class CreditPickup(@JvmField val x: Float, @JvmField val y: Float) {
    companion object {
        @JvmField val NONE = CreditPickup(0f, 0f)
    }
}
