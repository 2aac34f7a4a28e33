package app.board

import app.game.GameClock
import app.game.WorldGrid
import app.shop.Entity
import app.entity.CourseController
import app.util.Vec2
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Each call subtracts delta from the shared countdown. Once it falls below zero, the finished
 * flag keeps the monster tile from spawning twice.
 */
class DelayedSpawnAction(private val remaining: Ref.FloatRef, private val entity: Entity,
    private val spawnX: Float, private val spawnY: Float,
    private val targetX: Float, private val targetY: Float) : () -> Unit {
  override fun invoke() {
    remaining.element -= GameClock.delta
    if (remaining.element < 0.0) {
      if (!entity.finished) {
        entity.finished = true
        val monster = MapGenerator.createScaledTile(spawnX, spawnY,
            Random.nextInt(Int.MAX_VALUE),
            0f, 0.25f, 0, 40)
        EntitySetup.initialize(monster)
        WorldGrid.relocateDecor(monster)
        monster.putExtra(12, true)
        val behavior = monster.behavior
        // Only a CourseController behavior receives the target point.
        if (behavior is CourseController) {
          behavior.target = Vec2(targetX, targetY)
        }
      }
    }
  }
}
