package app.ui

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

internal class ShadowDrawer(
    private val color: Color,
    private val shadowColor: Color,
    private val kind: Int,
) : (Any) -> Any {

    /**
     * Kind 0 needs a DrawScope target and any other kind a CacheDrawScope; a wrong target type
     * throws ClassCastException.
     */
    override fun invoke(target: Any): Any = when (kind) {
        0 -> {
            val drawScope = target as DrawScope
            with(drawScope) {
                val frame = Constants.frameWidth.toPx()
                val twice = frame * 2f
                // Outer frame as two overlapping bands, leaving the corners cut
                drawRect(color, Offset(frame, 0f), Size(size.width - twice, size.height))
                drawRect(color, Offset(0f, frame), Size(size.width, size.height - twice))
                // The shadow repeats the bands inset by a further frame. With frame = 4 on 100x60, the
                // shadow is 84x52 at (8,4) and 92x44 at (4,8).
                val fourTimes = frame * 4f
                drawRect(shadowColor, Offset(twice, frame), Size(size.width - fourTimes, size.height - twice))
                drawRect(shadowColor, Offset(frame, twice), Size(size.width - twice, size.height - fourTimes))
            }
            Unit
        }
        else -> {
            val cache = target as CacheDrawScope
            val drawer = ShadowDrawer(color, shadowColor, 0)
            // The cached scope draws the same kind 0 shape behind the content.
            cache.onDrawBehind { drawer(this) }
        }
    }
}
