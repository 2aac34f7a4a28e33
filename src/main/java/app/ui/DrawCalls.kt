/*
 * Lets Java draw rectangles and handle sizes, offsets and colours as packed longs. pack, x and y
 * convert between two floats and one long. drawRect unpacks its arguments unless the mask says to
 * derive them from the scope. DrawContexts and DrawFrame let Java read and set a DrawContext's
 * size the same way, and reach its canvas and transform.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

// Compose's Offset, Size and Color are value classes whose JVM names Java cannot call; Java passes
// them as the packed longs Compose keeps them in (two floats: x or width high, y or height low).

object DrawCalls {
    /** DrawScope.drawRect in the colour; mask bit 2 = no topLeft (0, 0), bit 4 = no size (the rest of the scope). */
    @JvmStatic
    fun drawRect(scope: DrawScope, color: Long, topLeft: Long, size: Long, mask: Int) {
        // Example: mask 6 sets both bits, so the rectangle covers the whole scope from (0, 0).
        // Mask 4 with topLeft (10, 20) in a 100 by 50 scope draws a 90 by 30 rectangle.
        val tl = if (mask and 2 != 0) Offset.Zero else Offset(x(topLeft), y(topLeft))
        val sz = if (mask and 4 != 0) Size(scope.size.width - tl.x, scope.size.height - tl.y) else Size(x(size), y(size))
        scope.drawRect(Color(color.toULong()), tl, sz)
    }

    /** The scope's size, packed. */
    @JvmStatic
    fun size(scope: DrawScope): Long = pack(scope.size.width, scope.size.height)

    @JvmStatic
    fun width(size: Long): Float = x(size)

    @JvmStatic
    fun height(size: Long): Float = y(size)

    @JvmStatic
    fun offset(x: Float, y: Float): Long = pack(x, y)

    @JvmStatic
    fun size(width: Float, height: Float): Long = pack(width, height)

    @JvmField
    val white: Long = Color.White.value.toLong()

    @JvmStatic
    fun alpha(color: Long): Float = Color(color.toULong()).alpha

    /** The colour with its alpha replaced. */
    @JvmStatic
    fun copy(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

    /**
     * The low half is masked because toLong sign-extends. Without the mask, a float whose raw bits
     * form a negative int would fill the high 32 bits and overwrite the first value.
     */
    private fun pack(a: Float, b: Float): Long = (a.toRawBits().toLong() shl 32) or (b.toRawBits().toLong() and 0xFFFFFFFFL)
    /**
     * ushr shifts in zeros, and toInt then keeps exactly the first float's 32 bits.
     */
    private fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())
    /**
     * toInt drops the high half, leaving only the second float's bits.
     */
    private fun y(packed: Long): Float = Float.fromBits(packed.toInt())
}

/** DrawContext's size as Java keeps it around a transform (packed). */
object DrawContexts {
    /** The scope's DrawContext with its size packed (LabeledMarker keeps it around a transform). */
    @JvmStatic
    fun of(scope: DrawScope): DrawFrame = DrawFrame(scope.drawContext)

    @JvmStatic
    fun getSize(context: androidx.compose.ui.graphics.drawscope.DrawContext): Long =
        (context.size.width.toRawBits().toLong() shl 32) or (context.size.height.toRawBits().toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun setSize(context: androidx.compose.ui.graphics.drawscope.DrawContext, size: Long) {
        // Assigns a new Size built from both halves, the inverse of getSize above. Later drawing
        // on this context sees the new size until it is set back.
        context.size = androidx.compose.ui.geometry.Size(Float.fromBits((size ushr 32).toInt()), Float.fromBits(size.toInt()))
    }
}

/** A DrawContext as Java calls it: the size packed, the canvas and the transform. */
class DrawFrame(private val context: androidx.compose.ui.graphics.drawscope.DrawContext) {
    @JvmField
    val transform: androidx.compose.ui.graphics.drawscope.DrawTransform = context.transform

    fun getSize(): Long = DrawContexts.getSize(context)

    fun setSize(size: Long) = DrawContexts.setSize(context, size)

    fun getCanvas(): androidx.compose.ui.graphics.Canvas = context.canvas
}
