package app.ui

import androidx.compose.ui.geometry.Offset

/**
 * The joystick's state between the drag handlers: the screen point where the drag started
 * (PointerMoveHandler writes it, DragMoveHandler measures the drag from it) and the cached
 * navigation-bar height below which drags are ignored.
 */
object DragGestureCollector {
    @JvmField var startX = -1000f
    @JvmField var startY = -1000f
    /** 0 until DragMoveHandler first reads R.dimen.system_nav_bar_h. */
    @JvmField var navBarHeight = 0

    fun onDragStart(offset: Offset) = PointerMoveHandler().invoke(offset)
}
