/*
 * Carries out one of several deferred actions chosen by mode, casting target, owner and callback
 * to types that depend on that mode. Mode 0 builds item content for a list's visible range, and
 * mode 1 computes a rectangle for bringing a node into view. Any other mode runs runEffect and
 * returns Unit. In runEffect, mode 2 repeats placement of a pass's children and reports those that
 * were not placed again, while other modes detach a listener from a view.
 */
package app.ui.render

import android.view.View
import androidx.compose.ui.platform.p2_2
import callback.Action1
import com.google.android.gms.internal.play_billing.y2_2
import core.LayoutCoordinator
import ui.geometry.Empty
import kotlin.jvm.internal.Lambda
import layout.IntervalWindow
import layoutinfo.LayoutNode
import listeners.DetachListener
import nodes.MeasurePass
import nodes.NodeCoordinator
import nodes.Phase
import nodes.PlacementOwner
import packing.Packing
import pooling.ListenerHolders
import ranges.Span
import relocation.RequestNode
import runtime.State
import sizes.SizeMath

class BringIntoViewAction(
  val target: Any?,
  val owner: Any?,
  val callback: Any?,
  val mode: Int,
): Lambda<Any?>(0), Action1 {

  override fun invoke(): Any? =
    when(mode) {
      0 -> {
        val rect = (target as State<*>).value as ItemContent
        val container = owner as ListState

        val size = container.scrollPosition.visibleRange.value as Span

        val boundsInContainer = IntervalWindow(size, rect)

        val contentBounds = ItemProvider(container, rect, callback as ItemScope, boundsInContainer)

        contentBounds
      }
      1 -> {
        val node = target as RequestNode
        val rect = RequestNode.localRect(node, owner as LayoutNode, callback as Action1)

        // A null local rectangle makes this branch return null without any placement check.
        rect
          ?.let { bounds ->
              val wlc = node.coordinates as LayoutCoordinator
              // A size equal to 0 is treated as not yet placed, and check then throws
              // IllegalStateException with the message below.
              check(!SizeMath.equal(wlc.size, 0L)) {
                "Expected BringIntoViewRequester to not be used before parents are placed."
              }

              val boundsInRoot = wlc.localOffsetOf(bounds, wlc.size)
              // Negating the offset moves the rectangle back by its own position: for boundsInRoot
              // at (30, 40), the adjustment is (-30, -40).
              val adjustment = Packing.offset(-Empty.xOf(boundsInRoot), -Empty.yOf(boundsInRoot))
              bounds.translate(adjustment)
          }
      }
      2 -> {
        runEffect()
        Unit
      }
      else -> {
        runEffect()
        Unit
      }
    }

  fun runEffect() {
    when(mode) {
      2 -> {
        val root = target as MeasurePass

        val pass = root.coordinator
        pass.counter = 0

        val nodes = pass.tree.childVector()
        val nodesSize = nodes.size
        // The size guard is needed because the do-while body would otherwise read index 0 of an
        // empty array.
        if(nodesSize > 0) {
          val nodesArray = nodes.items
          var idx = 0
          do {
            val node = nodesArray[idx] as androidx.compose.ui.node.a_2
            val layoutState = node.G
            val layoutPass = layoutState.p
            y2_2.E(layoutPass)
            // Remember the previous placement order and reset it before placing again
            layoutPass.previousPlaceOrder = layoutPass.placeOrder
            // Int.MAX_VALUE is the marker that the final loop checks to find children that were
            // not placed again.
            layoutPass.placeOrder = Int.MAX_VALUE
            if(layoutPass.state == 2)
            {
              layoutPass.state = 3
            }
            ++idx
          } while(idx < nodesSize)
        }

        root.setPhase(Phase.START)
        val tracker = root.outer().positionTracker
        if(tracker != null) {
          // While a position tracker exists, its intercepting flag is copied to each child for the
          // duration of the placement block.
          val intercepting = tracker.intercepting
          val onPositionChangedCallbacksAttachedForChildren = (callback as NodeCoordinator).tree.childList()
          var idx = 0
          val t = onPositionChangedCallbacksAttachedForChildren.size
          while(idx < t) {
            val it2 = onPositionChangedCallbacksAttachedForChildren[idx] as androidx.compose.ui.node.a_2
            val it3 = it2.F.c.r0()
            if(it3 != null) {
              it3.intercepting = intercepting
            }
            ++idx
          }
        }
        val r0 = owner as PlacementOwner
        r0.placementBlock().run()
        // The tracker is read again after placement, and when it is present each child's flag is
        // cleared, so the copied value does not outlast this pass.
        if(root.outer().positionTracker != null) {
          val onPositionChangedCallbacksAttachedForChildren2 = (callback as NodeCoordinator).tree.childList()
          var idx = 0
          val t = onPositionChangedCallbacksAttachedForChildren2.size
          while(idx < t) {
            val it2 = onPositionChangedCallbacksAttachedForChildren2[idx] as androidx.compose.ui.node.a_2
            val it3 = it2.F.c.r0()
            if(it3 != null) {
              it3.intercepting = false
            }
            ++idx
          }
        }

        val nodes2 = root.coordinator.tree.childVector()
        val t2 = nodes2.size
        if(t2 > 0) {
          val nodes2Array = nodes2.items
          var idx = 0
          do {
            val node2 = nodes2Array[idx] as androidx.compose.ui.node.a_2
            val layoutState2 = node2.G
            val layoutPass2 = layoutState2.p
            y2_2.E(layoutPass2)
            // A child whose placement order stayed reset was not placed again
            val dirty = layoutPass2.previousPlaceOrder
            // A child loses placement only if its order stayed Int.MAX_VALUE and it had a
            // different order before. A previous order of 3 with a current order of Int.MAX_VALUE
            // calls onPlacementLost, while a previous order of Int.MAX_VALUE stays silent.
            if((dirty != layoutPass2.placeOrder) && (layoutPass2.placeOrder == (Int.MAX_VALUE))) {
              layoutPass2.onPlacementLost()
            }
            ++idx
          } while(idx < t2)
        }
        root.setPhase(Phase.END)
      }
      else -> {
        val viewToO: View = target as androidx.compose.ui.platform.a_2
        // The detach listener comes off the view first, and then callback is removed from the
        // view's holder list.
        viewToO.removeOnAttachStateChangeListener(owner as DetachListener)
        val listener = callback as p2_2
        y2_2.H(listener, "listener")
        ListenerHolders.holderOf(viewToO).listeners.remove(listener)
      }
    }
  }
}
