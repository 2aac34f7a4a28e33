/*
 * A visitor that records the closest qualifying entity in a shared Ref, which the caller reads
 * once the walk ends.
 */
package search

import app.game.ProcessingVisitor
import app.shop.Entity
import assets.WorldPoint
import kotlin.jvm.internal.Ref
import world.LootTables

/**
 * Keeps in nearest the loot object (an entity whose layer has a loot table) nearest to point within
 * one tile (10 units); always returns false so every candidate is seen.
 */
class NearestLootFinder(private val point: WorldPoint, private val nearest: Ref.ObjectRef<Any?>) : ProcessingVisitor {
    /**
     * Squared distance, so no square root is needed. Starting at 100 means only candidates within
     * 10 units can replace it.
     */
    private var best = 10f * 10f

    override fun visit(entity: Entity): Boolean {
        if (LootTables.byType[entity.layer] == null) return false
        val dx = entity.position.x - point.x
        val dy = entity.position.y - point.y
        val d = dx * dx + dy * dy
        // With <=, a tie goes to the later entity: two candidates both at d = 25 leave the second
        // one seen in nearest.
        if (d <= best) {
            best = d
            nearest.element = entity
        }
        return false
    }
}
