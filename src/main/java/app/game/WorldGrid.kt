/*
 * Keeps world objects indexed by chunk and answers spatial queries over them. Lookups turn
 * coordinates into chunk indices with AngleMath.toCell, fetch chunks from grid, and hand each
 * object to a ProcessingVisitor, last index first, stopping at the first visitor that returns
 * true. Three movers keep an object's chunk field matched to one list of that chunk: entities,
 * attached or pending. Each frame, rebuildBuffers snapshots the active groups into a private
 * buffer and filterDecors filters that snapshot into caller buckets; both hold the same mutex, and
 * filtering before any rebuild finds empty buffers.
 */
package app.game

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.math.abs
import weapons.AngleMath
import app.shop.Entity
import util.ChunkMap
import world.Chunk

object WorldGrid {
    @JvmField val activeGroups = ArrayList<ActiveGroup>()
    @JvmField val grid = CellGrid()
    @JvmField val savedEntities = ChunkMap<List<Entity>>()
    @JvmField val savedAttached = ChunkMap<List<Entity>>()
    /**
     * Snapshot of the active groups' objects, written only by rebuildBuffers and read only by
     * filterDecors, each while holding mutex.
     */
    private val buffers = TypeBuckets()
    private val mutex = Mutex()
    @JvmField val deferred = ArrayList<Entity>()

    @JvmStatic
    fun findAt(posX: Int, posY: Int): Entity? {
        // Tile coordinates are scaled by 10 into world units before the chunk lookup; a missing
        // chunk yields null instead of an error.
        val cX = AngleMath.toCell(posX * 10f)
        val cY = AngleMath.toCell(posY * 10f)
        val chunk = grid.chunkAt(cX, cY) ?: return null
        // Local indices are offsets from the chunk's origin tile at chunkX * 10, e.g. posX 23 in
        // chunk 2 gives lx 3; they stay inside cells only when toCell picks the chunk whose
        // ten-tile span holds the tile.
        val lx = posX - chunk.chunkX * 10
        val ly = posY - chunk.chunkY * 10
        return chunk.cells[lx][ly]
    }

    @JvmStatic
    fun isOccupied(posX: Int, posY: Int, trusted: Boolean): Boolean {
        // Trusted callers count pickable decor as occupied, while untrusted callers ignore it.
        val decor = findAt(posX, posY)
        return if (trusted) decor != null else decor != null && !decor.pickable
    }

    @JvmStatic
    fun hasTileAt(centerX: Float, centerY: Float): Boolean {
        // Adding half a tile (5) before dividing by the 10-unit tile size rounds to the nearest
        // tile: centerX 14 gives 1, 16 gives 2, and -12 gives 0 here, corrected to -1 below.
        val gx = ((centerX + 5f) / 10f).toInt()
        // Truncation rounds toward zero, so shift negative coordinates down by one tile
        val gx2 = if (centerX + 5f >= 0) gx else gx - 1
        val gy = ((centerY + 5f) / 10f).toInt()
        val gy2 = if (centerY + 5f >= 0) gy else gy - 1
        return findAt(gx2, gy2) != null
    }

    /**
     * True as soon as any entity's position.type is neither 0 nor 1; an empty chunk gives false.
     */
    fun hasBlockingDecor(chunk: Chunk): Boolean {
        for (i in chunk.entities.lastIndex downTo 0) {
            val mode = chunk.entities[i].position.type
            if (mode != 0 && mode != 1) return true
        }
        return false
    }

    @JvmStatic
    fun processRadius(visitor: ProcessingVisitor, cx: Float, cy: Float, radius: Float): Boolean {
        val cellCX = AngleMath.toCell(cx)
        val cellCY = AngleMath.toCell(cy)
        // r2 widens the radius by half of a 100-unit chunk, so a neighbour column or row is
        // skipped when its centre, at index * 100 + 50, is farther than that along the axis. For
        // cx 130 and radius 20, r2 is 70: column 0 (centre 50) is 80 away and skipped, column 1
        // (centre 150) is kept.
        val r2 = radius + 50f
        for (gx in cellCX - 1..cellCX + 1) {
            if (abs(gx * 100f + 50f - cx) > r2) continue
            for (gy in cellCY - 1..cellCY + 1) {
                if (abs(gy * 100f + 50f - cy) > r2) continue
                val chunk = grid.chunkAt(gx, gy)
                if (chunk != null && chunk.entities.isNotEmpty()) {
                    // Going from the last index down means that if a visit removes the current
                    // entity, the next one is not skipped; the first true ends the whole search.
                    for (i in chunk.entities.lastIndex downTo 0) {
                        if (visitor.visit(chunk.entities[i])) return true
                    }
                }
            }
        }
        return false
    }

    @JvmStatic
    fun processAt(visitor: ProcessingVisitor, x: Float, y: Float): Boolean {
        val cX = AngleMath.toCell(x)
        val cY = AngleMath.toCell(y)
        // Only the chunk under the point is searched, with no distance test; no chunk there means
        // false.
        val chunk = grid.chunkAt(cX, cY) ?: return false
        for (i in chunk.entities.lastIndex downTo 0) {
            if (visitor.visit(chunk.entities[i])) return true
        }
        return false
    }

    // Visits the decors of the chunk under (x, y) and its eight neighbours
    @JvmStatic
    fun processAdjacent(visitor: ProcessingVisitor, x: Float, y: Float): Boolean {
        val cX = AngleMath.toCell(x)
        val cY = AngleMath.toCell(y)
        // Unlike processRadius there is no distance filter, so every existing chunk of the nine is
        // walked.
        for (gx in cX - 1..cX + 1) {
            for (gy in cY - 1..cY + 1) {
                val chunk = grid.chunkAt(gx, gy)
                if (chunk != null && chunk.entities.isNotEmpty()) {
                    for (i in chunk.entities.lastIndex downTo 0) {
                        if (visitor.visit(chunk.entities[i])) return true
                    }
                }
            }
        }
        return false
    }

    /** Visits the attached objects of the chunk under (x, y) and its eight neighbours (the save's "g" pass). */
    @JvmStatic
    fun processNeighbors(visitor: ProcessingVisitor, x: Float, y: Float): Boolean {
        val cX = AngleMath.toCell(x)
        val cY = AngleMath.toCell(y)
        for (gx in cX - 1..cX + 1) {
            for (gy in cY - 1..cY + 1) {
                // Missing chunks are skipped, and this walk reads attached instead of entities.
                val chunk = grid.chunkAt(gx, gy) ?: continue
                for (i in chunk.attached.lastIndex downTo 0) {
                    if (visitor.visit(chunk.attached[i])) return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun processNearby(visitor: ProcessingVisitor, x: Float, y: Float): Boolean {
        // Radius 20 becomes a 70-unit per-axis window around the point inside processRadius.
        return processRadius(visitor, x, y, 20f)
    }

    @JvmStatic
    fun attachDecor(obj: Entity, target: Chunk?) {
        // Finished objects leave their old chunk's entities and are never added to target,
        // whatever target is.
        if (obj.finished) {
            obj.chunk?.entities?.remove(obj)
            // The callback runs before chunk is cleared, so it still sees the old chunk.
            if (obj.isPending) obj.chunk?.onEntityRemoved(obj)
            obj.chunk = null
            return
        }
        // A null target detaches the object; a target equal to the current chunk changes nothing,
        // so the object is never listed twice.
        if (target == null) {
            obj.chunk?.entities?.remove(obj)
            obj.chunk = null
        } else if (target != obj.chunk) {
            obj.chunk?.entities?.remove(obj)
            target.entities.add(obj)
            obj.chunk = target
        }
    }

    /**
     * Same rules as attachDecor, applied to the chunk's attached list and without the removal
     * callback. Each mover removes only from its own list, so an object must keep being moved by
     * the same one, or it stays in the old list while chunk points elsewhere.
     */
    fun moveDecorTo(decorObj: Entity, target: Chunk?) {
        if (decorObj.finished) {
            decorObj.chunk?.attached?.remove(decorObj)
            decorObj.chunk = null
            return
        }
        when {
            target == null -> {
                decorObj.chunk?.attached?.remove(decorObj)
                decorObj.chunk = null
            }
            target != decorObj.chunk -> {
                decorObj.chunk?.attached?.remove(decorObj)
                target.attached.add(decorObj)
                decorObj.chunk = target
            }
        }
    }

    @JvmStatic
    fun relocateDecor(obj: Entity) {
        // A child is placed by its parent's position, so it lands in the parent's chunk even when
        // its own position lies elsewhere.
        val parent = obj.parent
        val px = if (parent != null) parent.position.x else obj.position.x
        val py = if (parent != null) parent.position.y else obj.position.y
        val cx = AngleMath.toCell(px)
        val cy = AngleMath.toCell(py)
        val chunk = grid.chunkAt(cx, cy)
        attachDecor(obj, chunk)
    }

    /** Adds a just-made object to the world (ActionTask kinds 0..2): its set-up, then its chunk. */
    @JvmStatic
    fun refreshObject(obj: Entity) {
        app.board.EntitySetup.initialize(obj)
        relocateDecor(obj)
    }

    @JvmStatic
    fun relocateDecorToCell(obj: Entity) {
        val parent = obj.parent
        val px = if (parent != null) parent.position.x else obj.position.x
        val py = if (parent != null) parent.position.y else obj.position.y
        val cx = AngleMath.toCell(px)
        val cy = AngleMath.toCell(py)
        val chunk = grid.chunkAt(cx, cy)
        // Same rules as attachDecor but on the pending list; the chunk found above is ignored when
        // the object is finished.
        if (obj.finished) {
            obj.chunk?.pending?.remove(obj)
            obj.chunk = null
            return
        }
        when {
            chunk == null -> {
                obj.chunk?.pending?.remove(obj)
                obj.chunk = null
            }
            chunk != obj.chunk -> {
                obj.chunk?.pending?.remove(obj)
                chunk.pending.add(obj)
                obj.chunk = chunk
            }
        }
    }

    // Rebuilds the buffered decor lists from every chunk of the active groups
    suspend fun rebuildBuffers() {
        val cache = buffers
        return mutex.withLock {
            // All four buffers are cleared first, so objects that left a chunk or whose group went
            // inactive drop out of the snapshot.
            cache.modeOneDecors.clear()
            cache.otherDecors.clear()
            cache.attachedDecors.clear()
            cache.pendingDecors.clear()
            activeGroups.forEach { group ->
                if (!group.active) return@forEach
                // Entities with mode 1 go to modeOneDecors and all others to otherDecors; attached
                // and pending lists are copied whole.
                group.chunks.forEach { chunk ->
                    chunk.entities.forEach { obj ->
                        if (obj.mode == 1) cache.modeOneDecors.add(obj) else cache.otherDecors.add(obj)
                        // framePosition freezes each object's position at rebuild time;
                        // filterDecors draws from it, not from the live position.
                        obj.position.copyTo(obj.framePosition)
                    }
                    val attached = chunk.attached
                    cache.attachedDecors.addAll(attached)
                    attached.forEach { obj -> obj.position.copyTo(obj.framePosition) }
                    val pending = chunk.pending
                    cache.pendingDecors.addAll(pending)
                    pending.forEach { obj -> obj.position.copyTo(obj.framePosition) }
                }
            }
        }
    }

    suspend fun filterDecors(targets: TypeBuckets, condition1: StateLambda, condition2: StateLambda) {
        val cache = buffers
        return mutex.withLock {
            // Each target bucket is cleared just before refilling, so targets hold only this
            // call's matches, while the buffers stay unchanged.
            targets.modeOneDecors.clear()
            for (i in 0 until cache.modeOneDecors.size) {
                val obj = cache.modeOneDecors[i]
                // The current player passes even when condition1 rejects it, so it is always kept,
                // and its draw position is published to GameState.playerX and playerY; if several
                // objects report isCurrentPlayer, the last one visited wins.
                if (condition1(obj) || obj.isCurrentPlayer) {
                    obj.framePosition.copyTo(obj.drawPosition)
                    if (obj.isCurrentPlayer) {
                        GameState.playerX = obj.drawPosition.x
                        GameState.playerY = obj.drawPosition.y
                    }
                    targets.modeOneDecors.add(obj)
                }
            }
            targets.otherDecors.clear()
            for (i in 0 until cache.otherDecors.size) {
                val obj = cache.otherDecors[i]
                if (condition1(obj) || obj.isCurrentPlayer) {
                    obj.framePosition.copyTo(obj.drawPosition)
                    if (obj.isCurrentPlayer) {
                        GameState.playerX = obj.drawPosition.x
                        GameState.playerY = obj.drawPosition.y
                    }
                    targets.otherDecors.add(obj)
                }
            }
            targets.attachedDecors.clear()
            for (i in 0 until cache.attachedDecors.size) {
                val obj = cache.attachedDecors[i]
                // Attached and pending objects are tested with condition2 instead and get no
                // current-player exception.
                if (condition2(obj)) {
                    obj.framePosition.copyTo(obj.drawPosition)
                    targets.attachedDecors.add(obj)
                }
            }
            targets.pendingDecors.clear()
            for (i in 0 until cache.pendingDecors.size) {
                val obj = cache.pendingDecors[i]
                // Pending objects marked finished since the rebuild are dropped here as well.
                if (condition2(obj) && !obj.finished) {
                    obj.framePosition.copyTo(obj.drawPosition)
                    targets.pendingDecors.add(obj)
                }
            }
        }
    }
}
