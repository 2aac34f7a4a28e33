/*
 * Holds two scan visitors and the target they share. counter tallies nearby entities of the
 * owner's layer around an x and y that the caller sets. filter writes the enemy that ends its scan
 * into swarmTarget. count is never reset here, so it must be set back to zero before each scan.
 */
package behavior

import app.game.ProcessingVisitor
import app.shop.Entity

/**
 * A pack monster's target rescan (TaskRunner kind 14): counter counts the owner's own kind within 15;
 * in a crowd of three or more it lets its target go, else filter takes the first enemy within 40.
 * Nothing builds one yet; the two reaches are chosen values.
 */
class SwarmBehavior(@JvmField val owner: Entity) {
    @JvmField var swarmTarget: Entity? = null
    @JvmField val counter = Counter(owner)
    @JvmField val filter = ProcessingVisitor { other ->
        val ownPos = owner.position
        val otherPos = other.position
        // Squared distances avoid a square root. An enemy 30 units away on both axes gives 1800,
        // which is not under 1600, so it is no hit.
        val hit = other !== owner && otherPos.type != 0 && otherPos.type != 4 && otherPos.type != ownPos.type && otherPos.hasPositiveHp() &&
            (ownPos.x - otherPos.x) * (ownPos.x - otherPos.x) + (ownPos.y - otherPos.y) * (ownPos.y - otherPos.y) < 40f * 40f
        if (hit) swarmTarget = other
        hit
    }

    /** Counts the entities of the owner's layer within 15 of (x, y); never stops the scan. */
    class Counter(private val owner: Entity) : ProcessingVisitor {
        @JvmField var x = 0f
        @JvmField var y = 0f
        @JvmField var count = 0

        override fun visit(entity: Entity): Boolean {
            val p = entity.position
            if (entity !== owner && entity.layer == owner.layer && (p.x - x) * (p.x - x) + (p.y - y) * (p.y - y) < 15f * 15f) count++
            return false
        }
    }
}
