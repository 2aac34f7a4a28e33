/*
 * Runs the per-frame world simulation and keeps the chunks around each active group loaded.
 * runFrame steps the entities and pending items of every chunk on each frame. Every tenth frame it
 * also calls updateAllBoards, which for each group loads or advances the 3x3 block of chunks
 * around it, relocates that block's decor and drops chunks outside it. Groups share chunks through
 * refCount, which markVisited raises and removeStaleCells lowers. When refCount falls to zero or
 * below, the chunk goes to WorldLoader.cacheResult. After stepping, runFrame searches around the
 * player for the nearest building and publishes the result.
 */
package app.board

import app.game.GameState
import app.game.NearestBuilding
import app.game.GameClock
import app.game.WorldGrid
import weapons.AngleMath
import app.util.RateCounter
import core.Platform
import app.game.ActiveGroup
import world.Chunk
import kotlinx.coroutines.sync.withLock
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

object BoardUpdater {
    var running: Boolean = false

    val scope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default,
    )
    val mode: UpdateMode = UpdateMode.BY_REQUEST

    /**
     * Tasks are added here only by launchUpdate, always while holding taskLock.
     */
    val pendingTasks = mutableListOf<() -> Any?>()
    val initLock = Mutex()
    val frameLock = Mutex()
    val taskLock = Mutex()
    val dirtyCells = RateCounter()
    val staleCells = RateCounter()

    /**
     * Raised once for each missing chunk that spreadToNeighbours loads. While it is below 9,
     * roughly one 3x3 block's worth, new chunks are loaded fully.
     */
    var loadCount: Int = 0

    val maxFrameTime: Float = 0.1f
    /**
     * 1000 / 60 is about 16.67 ms, the length of one frame at 60 Hz.
     */
    val frameDelayMs: Float = 1000L / 60f

    val platform: Platform = Platform.ANDROID
    /**
     * Capacity 0 makes this a rendezvous channel, so send suspends until a receiver takes the
     * value.
     */
    val frameRequests: Channel<Unit> = Channel(0)
    val toolUpdater: ToolUpdater = ToolUpdater.UPDATE_TOOLS

    var lastCheckTime: Long = 0L
    var lastFlushTime: Long = 0L

    /**
     * Returns before incrementing frameIndex, so while GameClock.paused is set the page count
     * does not advance.
     */
    suspend fun runFrame() {
        if (GameClock.paused) return

        ListNotifier.notifyListeners(toolUpdater)

        val tickInterval = 10
        // frameIndex is only incremented at the end of the frame, so frame 0 updates too. After
        // that, frames 10, 20 and so on update, and the nine frames between them skip this work.
        val doUpdate = GameClock.frameIndex % tickInterval == 0

        if (doUpdate) {
            updateAllBoards()
            GameClock.updateCount++
        }

        val grid = WorldGrid.grid
        // Step every entity of every loaded chunk
        for (i in grid.chunks.size - 1 downTo 0) {
            val chunk = grid.chunks[i]
            for (j in chunk.entities.size - 1 downTo 0) {
                chunk.entities[j].update()
            }
            // Shots, blades, beams and hit effects wait in the pending list (relocateDecorToCell).
            for (j in chunk.pending.size - 1 downTo 0) {
                chunk.pending[j].update()
            }
        }
        // Deferred decor is relocated only on update frames. The list is cleared afterwards so
        // each entry is relocated once.
        if (doUpdate) {
            val deferred = WorldGrid.deferred
            for (i in deferred.indices) {
                WorldGrid.relocateDecor(deferred[i])
            }
            deferred.clear()
        }
        WorldGrid.rebuildBuffers()

        val finder = NearestBuilding.nearestFinder
        // Resets the finder so that no result from the last frame carries over. The starting
        // distance of 16 sits just above the search radius of 15 passed below.
        finder.hitIndex = 0
        finder.nearestItem = null
        finder.nearestDistance = 16f

        WorldGrid.processRadius(
            finder,
            GameState.playerX,
            GameState.playerY,
            15f,
        )

        NearestBuilding.selectedObj = finder.nearestItem
        NearestBuilding.buttonIndex.value = finder.hitIndex

        dirtyCells.tick()
        GameClock.frameIndex++
    }

    /**
     * Looks the chunk up in the group's index by column and then by row. This means a group adds a
     * chunk, and raises its refCount, at most once.
     */
    private fun markVisited(chunk: Chunk, group: ActiveGroup) {
        val isNew = group.index.columns.let { outer ->
            val inner = outer[chunk.chunkX]
            inner == null || !inner.containsKey(chunk.chunkY)
        }
        if (isNew) {
            group.index.put(chunk.chunkX, chunk.chunkY, chunk)
            group.chunks.add(chunk)
            chunk.refCount++
        }
    }

    @JvmStatic
    fun launchUpdate(task: () -> Any?) {
        // Returns at once and adds the task on a Default-dispatcher coroutine. When several calls
        // run together, the order in which their tasks are added is not fixed.
        scope.launch {
            taskLock.withLock { pendingTasks.add(task) }
        }
    }

    /**
     * Visits the 3x3 cells centred on the group's cell. For example, cell (4, 7) covers x 3..5 and
     * y 6..8.
     */
    suspend fun spreadToNeighbours(group: ActiveGroup) {
        val grid = WorldGrid.grid
        val cellX = AngleMath.toCell(group.position.getX())
        val cellY = AngleMath.toCell(group.position.getY())

        for (dx in (cellX - 1)..(cellX + 1)) {
            for (dy in (cellY - 1)..(cellY + 1)) {
                val neighbor = grid.chunkAt(dx, dy)
                if (neighbor != null) {
                    markVisited(neighbor, group)
                    when (neighbor.state) {
                        // State 1 only moves to 2 here. Attaching happens on a later update pass,
                        // so a chunk needs two passes, 20 frames apart at minimum, to reach state
                        // 3. Other states are left unchanged.
                        1 -> neighbor.state = 2
                        2 -> {
                            for (decor in neighbor.loadedEntities) {
                                WorldGrid.attachDecor(decor, neighbor)
                            }
                            for (decor in neighbor.loadedAttached) {
                                WorldGrid.moveDecorTo(decor, neighbor)
                            }
                            neighbor.finishLoad()
                            neighbor.loadedAttached = emptyList()
                            neighbor.loadedEntities = emptyList()
                            neighbor.state = 3
                        }
                    }
                } else {
                    // Missing chunk: load it fully for the start cell or while few chunks were loaded
                    val isStart = AngleMath.toCell(GameState.playerX) == dx &&
                            AngleMath.toCell(GameState.playerY) == dy
                    val loadFully = isStart || loadCount < 9
                    val fresh = WorldLoader.getOrLoad(dx, dy, loadFully)
                    val row = grid.index.columns[dx]
                    // Adds the chunk to the grid only when the index has no entry at (dx, dy), so
                    // grid.chunks gets no duplicate.
                    if (row == null || !row.containsKey(dy)) {
                        grid.index.put(dx, dy, fresh)
                        grid.chunks.add(fresh)
                    }
                    markVisited(fresh, group)
                    loadCount++
                }
            }
        }
    }

    /**
     * Walks backwards because chunks are removed from group.chunks during the loop.
     */
    suspend fun removeStaleCells(group: ActiveGroup) {
        val grid = WorldGrid.grid
        val centerX = AngleMath.toCell(group.position.getX())
        val centerY = AngleMath.toCell(group.position.getY())

        for (i in group.chunks.size - 1 downTo 0) {
            val chunk = group.chunks[i]
            val dx = abs(chunk.chunkX - centerX)
            val dy = abs(chunk.chunkY - centerY)
            // Keeps chunks within one cell on both axes. With centre (4, 7), chunk (5, 8) stays,
            // while (6, 7) has dx = 2 and is dropped.
            if (dx <= 1 && dy <= 1) continue

            val inIndex = group.index.columns[chunk.chunkX]?.containsKey(chunk.chunkY) == true
            if (inIndex) {
                group.index.remove(chunk.chunkX, chunk.chunkY)
                group.chunks.remove(chunk)
                chunk.refCount--
            }
            // This is checked even when the chunk was not in this group's index.
            if (chunk.refCount <= 0) {
                grid.index.remove(chunk.chunkX, chunk.chunkY)?.let { grid.chunks.remove(it) }
                WorldLoader.cacheResult(chunk)
            }
        }
    }

    /**
     * For each group the order is: load or advance the block, relocate its decor, then drop chunks
     * that are out of range.
     */
    suspend fun updateAllBoards() {
        val groups = WorldGrid.activeGroups
        for (i in groups.indices) {
            val group = groups[i]
            spreadToNeighbours(group)
            val chunks = group.chunks
            for (j in chunks.size - 1 downTo 0) {
                val chunk = chunks[j]
                val entities = chunk.entities
                for (k in entities.size - 1 downTo 0) {
                    WorldGrid.relocateDecor(entities[k])
                }
                val pending = chunk.pending
                for (k in pending.size - 1 downTo 0) {
                    WorldGrid.relocateDecorToCell(pending[k])
                }
            }
            removeStaleCells(group)
        }
    }
}
