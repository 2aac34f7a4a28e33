/*
 * Turns each drag move into steering in GameState. It measures the pointer's offset from the start
 * point held in DragGestureCollector, clears steering for tiny moves, and otherwise sets
 * steerAngle and turns steering on.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import app.billing.compose.ResourceRegistry
import app.game.GameState
import app.util.Geometry
import crocodile8.pixel_plains.R
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt

class DragMoveHandler(private val receiver: DragGestureCollector) : (PointerInputChange, Offset) -> Unit {
    override fun invoke(change: PointerInputChange, offset: Offset) {
        val startY = DragGestureCollector.startY
        val screenHeight = CameraHolder.camera.height
        var navBar = DragGestureCollector.navBarHeight
        // The height is read from resources once and cached; a cached value of 0 or below causes
        // another read.
        if (navBar <= 0) {
            navBar = ResourceRegistry.resources.getDimensionPixelSize(R.dimen.system_nav_bar_h)
            DragGestureCollector.navBarHeight = navBar
        }
        // drags that started over the system navigation bar are ignored
        if (startY > screenHeight - navBar) return

        val pos = change.position
        val dx = pos.x - DragGestureCollector.startX
        // dy is flipped so upward drags are positive, as atan2 expects; a drag straight up (dx 0,
        // dy 20) gives atan2(1, 0), which is 90 degrees before normalizeAngle.
        val dy = DragGestureCollector.startY - pos.y

        // A move within 8 px on both axes sets no direction and clears steering.
        if (abs(dx) <= 8f && abs(dy) <= 8f) {
            GameState.steering = false
            return
        }

        val len = sqrt(dy * dy + dx * dx)
        // 57.2958 converts radians to degrees
        GameState.steerAngle = if (dx != 0f || dy != 0f) Geometry.normalizeAngle(atan2(dy / len, dx / len) * 57.2958f)
        else 0f
        GameState.steering = true
    }
}
