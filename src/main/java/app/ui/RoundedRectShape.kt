/*
 * Supplies a Compose Shape whose outline is a rectangle with a square cut out of each corner,
 * sized in dp from AppBorders.borderWidth. Callers share the companion instance, and the outline
 * is recomputed for each size and density it is asked for.
 */
package app.ui

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

// Rectangle with square notches of cornerRadius cut out of each corner.
// (Kotlin: a Shape's createOutline takes a Size value class, which Java cannot implement.)
class RoundedRectShape : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // The notch size goes through density before it is used as a path coordinate.
        val radius = with(density) { cornerRadius.dp.toPx() }
        val path = Path()
        // Starts at the inner top-left point (radius, radius) and visits 12 points, three per
        // corner. If a side is shorter than two notches, the edges cross.
        path.moveTo(radius, radius)
        // Worked case: radius 4 px on a 100 by 40 size visits (4,4), (4,0), (96,0), (96,4),
        // (100,4), (100,36), (96,36), (96,40), (4,40), (4,36), (0,36) and (0,4). This leaves a 4
        // by 4 square missing at each corner.
        path.lineTo(radius, 0.0f)
        path.lineTo(size.width - radius, 0.0f)
        path.lineTo(size.width - radius, radius)
        path.lineTo(size.width, radius)
        path.lineTo(size.width, size.height - radius)
        path.lineTo(size.width - radius, size.height - radius)
        path.lineTo(size.width - radius, size.height)
        path.lineTo(radius, size.height)
        path.lineTo(radius, size.height - radius)
        path.lineTo(0.0f, size.height - radius)
        path.lineTo(0.0f, radius)
        path.close()
        // Generic is used because the notched path is neither a plain rectangle nor a rounded
        // rectangle.
        return Outline.Generic(path)
    }

    companion object {
        @JvmField val instance = RoundedRectShape()
        /**
         * cornerRadius is read on each createOutline call rather than at construction, so creating
         * instance before it is set does no harm.
         */
        @JvmField val cornerRadius: Float = AppBorders.borderWidth
    }
}
