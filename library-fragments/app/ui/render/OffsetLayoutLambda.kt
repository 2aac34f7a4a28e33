/*
 * Measures a layout at the given size shifted by fixed offsets. Each dimension is constrained
 * against the captured seed before the layout scope is called with Defaults.EMPTY.
 */
package app.ui.render

import callback.Logger
import callback.TriCallback
import collections.Defaults
import constraints.ConstraintMath
import kotlin.jvm.internal.Lambda
import layout.DefaultLayoutSource
import layout.LayoutSource
import layoutinfo.MeasureOutcome

class OffsetLayoutLambda(
  val layout: LayoutSource,
  val seed: Long,
  val offsetX: Int,
  val offsetY: Int,
  val variant: Int,
): Lambda<Any?>(3), TriCallback {

  override fun invoke(
    width: Any?,
    height: Any?,
    logger: Any?,
  ): Any? = measureAt((width as Number).toInt(), (height as Number).toInt(), logger as Logger)

  fun measureAt(
    width: Int,
    height: Int,
    logger: Logger,
  ): MeasureOutcome =
    when(variant) {
      0 -> {
        // Offsets are added before constraining: a width of 100 with an offsetX of 16 passes 116
        // to constrainWidth.
        val measureWidth = ConstraintMath.constrainWidth(width + offsetX, seed)
        val measureHeight = ConstraintMath.constrainHeight(height + offsetY, seed)
        (layout as DefaultLayoutSource).scope.layout(measureWidth, measureHeight, Defaults.EMPTY, logger)
      }
      else -> {
        val measureWidth = ConstraintMath.constrainWidth(width + offsetX, seed)
        val measureHeight = ConstraintMath.constrainHeight(height + offsetY, seed)
        (layout as DefaultLayoutSource).scope.layout(measureWidth, measureHeight, Defaults.EMPTY, logger)
      }
    }

}
