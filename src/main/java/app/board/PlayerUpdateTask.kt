/*
 * Acts as a player entity's per-call update. It handles defeat and respawn, keeps a quest marker
 * entity placed for the current player, and copies the player's state into GameState. It also
 * saves after the player stands still, and now and then spawns a delayed monster near the player.
 * defeatedFlag, respawnTimer and lastCheck are refs that carry state from one call to the next.
 * Spawning queries WorldGrid.processRadius with a NearestObjectFinder, reads the result from
 * AppState.nearestHolder, and checks for a path with PathFinder before it creates a
 * DelayedSpawnAction marker.
 */
package app.board

import app.paths.PathFinder
import app.game.GameState
import app.game.GameClock
import app.game.WorldGrid
import weapons.AngleMath
import app.shop.Entity
import notify.FloatingText
import notify.Notifier
import app.ui.DialogState
import util.AppLogger
import app.core.GridPos
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class PlayerUpdateTask(private val entity: Entity, private val defeatedFlag: Ref.BooleanRef,
    private val respawnTimer: Ref.FloatRef, private val lastCheck: TimedPoint) : () -> Unit {
  override fun invoke() {
    val entity = this.entity
    val position = entity.position
    // Hit points live in position.hp, with position.maxHp as the maximum.
    val currentHp = position.hp

    if (currentHp <= 0) {
      if (!defeatedFlag.element) {
        // The flag makes "Defeated" appear once per defeat. The else branch clears it once hp is
        // positive again.
        defeatedFlag.element = true
        val floatingText = FloatingText()
        floatingText.x = position.x
        floatingText.y = position.y
        floatingText.text = "Defeated"
        floatingText.color = 0xFFFF0000
        Notifier.instance.emit(floatingText)
      }
      // The countdown starts at 2 (set while alive), so respawn comes once the summed deltas reach
      // 2. After respawn hp is positive, so the next call resets the flag and timer.
      respawnTimer.element -= GameClock.delta
      if (respawnTimer.element <= 0) {
        position.x = 50f
        position.y = 50f
        // Respawn restores half of maxHp, so a maximum of 100 comes back as 50.
        position.hp = position.maxHp * 0.5f

        DialogState.activeBanner.value = "You've been defeated. \n\nFortunately, you found your way home, " +
                "but you lost some resources.\n\n" +
                "Tip: try to upgrade your equipment to become stronger."
        // lose half of one randomly chosen resource that is still in stock
        val resources = GameState.countsView
        // Only resources with a positive count can be chosen. If none exist, no penalty applies.
        val nonZeroResources = resources.toList().filter { it.second > 0 }
        val randomResource = if (nonZeroResources.isEmpty()) null else nonZeroResources.random(Random).first
        if (randomResource != null) {
          val resourceCount = GameState.countsView[randomResource] ?: 0
          // Integer halving: a count of 7 loses 3, and a count of 1 gives a penalty of 0, so
          // nothing is deducted or shown.
          val penalty = resourceCount / 2
          if (penalty > 0) {
            GameState.addCurrency(randomResource, -penalty, true)
            AngleMath.popup(position.x + 7.5f, position.y + 7.5f, -penalty, randomResource, 0f, 0x20)
          }
        }
      }
    } else {
      defeatedFlag.element = false
      respawnTimer.element = 2f
    }

    if (entity.isCurrentPlayer) {
      val currentTarget = QuestTargetState.target
      // placedAtPage equals updateCount only while the target made at 95 is still current. If the
      // target's cell has no grid chunk, it is finished and cleared so a new one can be placed.
      if (currentTarget != null && QuestTargetState.placedAtPage != GameClock.updateCount) {
        val targetPosition = currentTarget.position
        val targetCellX = AngleMath.toCell(targetPosition.x)
        val targetCellY = AngleMath.toCell(targetPosition.y)
        // A missing chunk at the target's cell is treated as the area being unloaded.
        if (WorldGrid.grid.chunkAt(targetCellX, targetCellY) == null) {
          currentTarget.finished = true
          QuestTargetState.target = null
        }
      }
      val questPoint = GameState.questTarget
      if (questPoint != null) {
        val questTarget = QuestTargetState.target
        // A new marker is placed only when there is none or the old one is finished.
        if (questTarget == null || questTarget.finished) {
          val startX = GameState.playerX
          val startY = GameState.playerY
          val questX = questPoint.getX()
          val questY = questPoint.getY()
          // startX and startY still hold the previous call's position here because they are
          // rewritten below. The new target is placed only within 50 units of the quest position
          // on both axes.
          if (startX - questX > -50f && startX - questX < 50f &&
              startY - questY > -50f && startY - questY < 50f) {
            val pointX = questPoint.getX()
            val pointY = questPoint.getY()
            AppLogger.log("Add Quest Obj: ${pointX.toInt()} / ${pointY.toInt()}")
            val newEntity = Entity()
            newEntity.position.hp = 1f
            newEntity.position.maxHp = 1f
            newEntity.position.x = pointX
            newEntity.position.y = pointY
            newEntity.layer = 106
            newEntity.enabled = false
            newEntity.onUpdate = QuestTargetAction(newEntity, pointX, pointY)
            // The marker is stored at the same updateCount, so the chunk check above skips it
            // until updateCount moves on.
            QuestTargetState.placedAtPage = GameClock.updateCount
            // The marker is queued on WorldGrid.deferred rather than set up right away as the
            // spawn marker is.
            WorldGrid.deferred.add(newEntity)
            QuestTargetState.target = newEntity
          }
        }
      }
    }
    // These copies are what the next call reads as the previous position, and what the save check
    // compares.
    GameState.playerX = position.x
    GameState.playerY = position.y
    GameState.playerRotation = position.angle
    GameState.playerHealth = position.hp

    // save when the player has stood still for a while
    val lastCheckTime = lastCheck.timeMillis
    // When timeMillis is 0 or the dialog is not resumed, the timer is set to now, so the 30000 ms
    // wait restarts.
    if (lastCheckTime != 0L && DialogState.isResumed) {
      // Standing still is sampled only on every 16th frame.
      if (GameClock.frameIndex % 16 == 0) {
        if (GameState.playerX == lastCheck.startX && GameState.playerY == lastCheck.startY) {
          // Saving needs 30000 ms since the last save or reset and since resumeMs. The cast
          // throws if the value is not a Boolean.
          if (GameClock.nowMs - lastCheckTime > 30000L &&
              GameClock.nowMs - GameClock.resumeMs > 30000L &&
              DialogState.resumedFlow.value as Boolean) {
            lastCheck.timeMillis = GameClock.nowMs
            GameState.saveGame()
          }
        } else {
          // Moving records a new anchor but leaves timeMillis alone. A save needs the player to be
          // at the same spot on two samples once 30000 ms have passed.
          lastCheck.startX = GameState.playerX
          lastCheck.startY = GameState.playerY
        }
      }
    } else {
      lastCheck.timeMillis = GameClock.nowMs
    }

    // The not-null assertion throws if AppState.spawnTimer was never set.
    val spawnTimer = AppState.spawnTimer!!
    spawnTimer.update(GameClock.delta)
    // Spawning is tried only when the timer is ready, and then only on every 21st frame.
    if (spawnTimer.isReady() && GameClock.frameIndex % 21 == 0) {
      val player = GameState.player
      if (player != null) {
        val playerX = player.position.x + 5f
        // The cell is the floor of (x + 5) / 10. For example, x = -8 gives -0.3, which truncates
        // to 0 and is decremented to -1.
        var cellX = (playerX / 10f).toInt()
        if (!(playerX >= 0f)) cellX--
        val playerY = player.position.y + 5f
        var cellY = (playerY / 10f).toInt()
        if (!(playerY >= 0f)) cellY--
        val playerChunk = player.chunk
        if (playerChunk != null) {
          val chunkEntities = playerChunk.entities
          // Spawning needs at least one labelled entity in the player's own chunk.
          val building = chunkEntities.lastOrNull { !it.label.isNullOrEmpty() }
          if (building != null) {
            if (!WorldGrid.hasBlockingDecor(playerChunk)) {
              var attempt = 0
              while (true) {
                // Offsets run from -12 to 11 cells around the player.
                val targetCellX = cellX - 12 + Random.nextInt(24)
                val targetCellY = cellY - 12 + Random.nextInt(24)
                // The counter rises before any check, so at most 7 candidates are examined. The
                // eighth draw breaks.
                if (++attempt > 7) break
                // skip cells inside the central 1..9 block
                if (targetCellX >= 1 && targetCellX <= 9 && targetCellY >= 1 && targetCellY <= 9) continue
                // skip cells within 6 cells of the player in both directions
                val offsetX = cellX - targetCellX
                if (offsetX >= -6 && offsetX <= 6) {
                  val offsetY = cellY - targetCellY
                  if (offsetY >= -6 && offsetY <= 6) continue
                }
                // The first free candidate ends the loop through the break below, whether or not a
                // monster is spawned. Later candidates are never tried.
                if (!WorldGrid.isOccupied(targetCellX, targetCellY, true)) {
                  // The cell is turned back into world units, so cell 25 becomes 250.
                  val tileX = targetCellX * 10f
                  val tileY = targetCellY * 10f
                  val chunkX = AngleMath.toCell(tileX)
                  val chunkY = AngleMath.toCell(tileY)
                  val targetChunk = WorldGrid.grid.chunkAt(chunkX, chunkY)
                  if (targetChunk != null && targetChunk.isReady()) {
                    val targetEntities = targetChunk.entities
                    val blocker = targetEntities.lastOrNull {
                      it.shape != null && Math.max(Math.abs(it.position.x - tileX), Math.abs(it.position.y - tileY)) < 9.9f
                    }
                    if (blocker != null) break
                    // More than one entity whose type is neither 0 nor 1 at the target aborts the
                    // spawn.
                    if (targetEntities.count { it.position.type != 0 && it.position.type != 1 } > 1) break
                    val minDistance = Ref.FloatRef()
                    // The 300 start is larger than the 50 search radius, so any labelled entity
                    // found replaces it.
                    minDistance.element = 300.0f
                    val nearestObjRef = AppState.nearestHolder
                    // The holder is cleared first so that an entity from an earlier search cannot
                    // be used.
                    nearestObjRef.element = null
                    WorldGrid.processRadius(NearestObjectFinder(tileX, tileY, minDistance), tileX, tileY, 50.0f)
                    val nearestObject = nearestObjRef.element as Entity?
                    if (!(minDistance.element < 35.0f) && nearestObject != null) {
                      val nearestChunk = nearestObject.chunk
                      if (nearestChunk != null && !WorldGrid.hasBlockingDecor(nearestChunk)) {
                        val deltaX = Math.abs(chunkX - nearestChunk.chunkX)
                        val deltaY = Math.abs(chunkY - nearestChunk.chunkY)
                        // Both deltas are absolute values, so this passes only when the chunks
                        // share a chunk row or column.
                        if (deltaX <= 0 || deltaY <= 0) {
                          val start = GridPos(targetCellX, targetCellY)
                          val nearX = nearestObject.position.x
                          val nearY = nearestObject.position.y
                          // This uses the same floor-to-cell rule as the player cell above,
                          // applied to the nearest object.
                          val gridX = ((nearX + 5f) / 10f).let { if (!(nearX + 5f >= 0f)) it.toInt() - 1 else it.toInt() }
                          val gridY = ((nearY + 5f) / 10f).let { if (!(nearY + 5f >= 0f)) it.toInt() - 1 else it.toInt() }
                          val end = GridPos(gridX, gridY)
                          val isFree = AppState.isCellFree
                          val pathResult = AppState.pathResult
                          // isFree and pathResult are shared AppState objects. The search writes
                          // its outcome into pathResult.
                          PathFinder.findPath(start, end, isFree, pathResult)
                          // Spawning proceeds only if the call leaves pathResult.path non-empty.
                          if (pathResult.cells.isNotEmpty()) {
                            val targetX = nearestObject.position.x
                            val targetY = nearestObject.position.y
                            // A hidden type-4 marker whose DelayedSpawnAction counts down 1.0 of
                            // delta, then creates the monster aimed at the nearest object.
                            val newEntity = Entity()
                            newEntity.layer = 125
                            newEntity.position.x = tileX
                            newEntity.position.y = tileY
                            newEntity.position.type = 4
                            newEntity.position.maxHp = 1f
                            newEntity.position.hp = 1f
                            newEntity.enabled = false
                            val duration = Ref.FloatRef()
                            duration.element = 1.0f
                            newEntity.onUpdate = DelayedSpawnAction(duration, newEntity, tileX, tileY, targetX, targetY)
                            EntitySetup.initialize(newEntity)
                            WorldGrid.relocateDecor(newEntity)
                            // Clearing elapsed means the spawn timer must become ready again
                            // before the next spawn.
                            spawnTimer.elapsed = 0.0f
                          }
                        }
                      }
                    }
                  }
                  break
                }
              }
            }
          }
        }
      }
    }
  }
}
