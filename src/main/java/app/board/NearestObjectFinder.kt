/*
 * Tracks the labelled entity nearest a target point by Chebyshev distance. The best distance goes
 * into the shared minDistance ref and the entity into AppState.nearestHolder.
 */
package app.board

import app.game.ProcessingVisitor
import app.shop.Entity
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max

class NearestObjectFinder(private val targetX: Float, private val targetY: Float, private val minDistance: Ref.FloatRef) : ProcessingVisitor {
  override fun visit(processingObj: Entity): Boolean {
    val label = processingObj.label
    if (!label.isNullOrEmpty()) {
      val distance = max(abs(processingObj.position.x - targetX), abs(processingObj.position.y - targetY))
      // Strict less-than means an equally distant later entity does not replace the current one.
      if (distance < minDistance.element) {
        minDistance.element = distance
        AppState.nearestHolder.element = processingObj
      }
    }
    return false
  }
}
