/*
 * Holds a rectangle as four Float edges plus four corner radii, each a Long read through the x and
 * y extensions. Equality and hashing cover all eight fields. The text form folds four identical
 * corners into one summary and otherwise describes each corner.
 */
package ui.geometry

import k8.q0
import kotlin.jvm.internal.j_2

public class RoundRect(
    public val left: Float,
    public val top: Float,
    public val right: Float,
    public val bottom: Float,
    public val topLeft: Long,
    public val topRight: Long,
    public val bottomRight: Long,
    public val bottomLeft: Long,
) {
    /**
     * Computed on every read and never clamped, so it is negative when the edges are reversed. For
     * example, top 10 and bottom 4 give -6, and width behaves the same way.
     */
    public val height: Float get() = bottom - top

    public val width: Float get() = right - left

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundRect) return false

        // Float.compareTo is used instead of ==, so NaN equals NaN while 0.0 and -0.0 differ,
        // which agrees with the Float.hashCode values used in hashCode.
        if (left.compareTo(other.left) != 0) return false
        if (top.compareTo(other.top) != 0) return false
        if (right.compareTo(other.right) != 0) return false
        if (bottom.compareTo(other.bottom) != 0) return false
        // Radii compare as raw Long bits, so two corners are equal only when both halves match bit
        // for bit.
        if (!areEqual(topLeft, other.topLeft)) return false
        if (!areEqual(topRight, other.topRight)) return false
        if (!areEqual(bottomRight, other.bottomRight)) return false
        if (!areEqual(bottomLeft, other.bottomLeft)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        return result
    }

    override fun toString(): String {
        val rectDescription =
            "${left.q0()}, ${top.q0()}, ${right.q0()}, ${bottom.q0()}"

        // When all four corners are the identical Long, only topLeft is printed: as one radius if
        // its x equals its y, otherwise as separate x and y values.
        return if (topLeft == topRight &&
            topRight == bottomRight &&
            bottomRight == bottomLeft
        ) {
            if (topLeft.x == topLeft.y) {
                "RoundRect(rect=$rectDescription, radius=${topLeft.x.q0()})"
            } else {
                "RoundRect(rect=$rectDescription, x=${topLeft.x.q0()}, " +
                    "y=${topLeft.y.q0()})"
            }
        } else {
            "RoundRect(rect=$rectDescription, topLeft=${topLeft.describe()}, " +
                "topRight=${topRight.describe()}, " +
                "bottomRight=${bottomRight.describe()}, " +
                "bottomLeft=${bottomLeft.describe()})"
        }
    }

    public companion object {
        init {
            j_2.d(zero.x, zero.y)
        }
    }
}
