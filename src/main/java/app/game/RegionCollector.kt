/*
 * Save-time visitor that snapshots each entity it sees into the region list of its chunk.
 */
package app.game

import app.shop.Entity
import util.ChunkMap
import weapons.AngleMath

/**
 * Save pass of ConfigSaver: puts an entity's snapshot into the RegionObjects of its chunk, when that
 * region was registered (ChunkRegionRegistrar). Kind 0 (the chunks' attached objects, visited
 * through WorldGrid.processNeighbors) fills `g`; kind 1 (the chunks' entities) fills `l`, as
 * SaveRegionTask does for a region file. Entities it skips there are skipped here too.
 */
class RegionCollector(private val regions: ChunkMap<RegionObjects>, private val kind: Int) : ProcessingVisitor {

    override fun visit(entity: Entity): Boolean {
        collect(entity)
        // Returns false for every entity, whatever collect did.
        return false
    }

    fun collect(entity: Entity) {
        if (entity.finished || entity.isPlayer || !entity.enabled) return
        val chunk = entity.chunk
        // An entity without a chunk uses the cell that AngleMath.toCell gives for its position.
        val cx = chunk?.chunkX ?: AngleMath.toCell(entity.position.x)
        val cy = chunk?.chunkY ?: AngleMath.toCell(entity.position.y)
        // An entity whose region is not registered is dropped; any kind other than 0 fills
        // entities.
        val region = regions.get(cx, cy) ?: return
        (if (kind == 0) region.attached else region.entities).add(entity.toSavable())
    }
}
