package app.board

import app.game.GameClock
import app.game.WorldGrid
import app.shop.Entity
import app.entity.CourseController
import app.util.Vec2
import kotlin.jvm.internal.Ref
import kotlin.random.Random

/**
 * Each call subtracts delta from the shared countdown. Once it falls below zero, the active
 * flag keeps the ground tile from spawning twice.
 */
class DelayedSpawnAction(private val remaining: Ref.FloatRef, private val entity: Entity,
    private val spawnX: Float, private val spawnY: Float,
    private val targetX: Float, private val targetY: Float) : () -> Unit {
  override fun invoke() {
    remaining.element -= GameClock.delta
    if (remaining.element < 0.0) {
      if (!entity.active) {
        entity.active = true
        val defaultGroundTile = MapGenerator.createScaledTile(spawnX, spawnY,
            Random.nextInt(Int.MAX_VALUE),
            0f, 0.25f, 0, 40)
        EntitySetup.initialize(defaultGroundTile)
        WorldGrid.relocateDecor(defaultGroundTile)
        defaultGroundTile.putExtra(12, true)
        val tween = defaultGroundTile.behavior
        // Only a CourseController tween receives the target point.
        if (tween is CourseController) {
          tween.target = Vec2(targetX, targetY)
        }
      }
    }
  }
}
