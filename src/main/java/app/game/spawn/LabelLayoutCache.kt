/*
 * Caches one measured text layout, so a label is measured again only when its text or the
 * viewport's pixels-per-unit change. On a hit, layout returns the stored value. Otherwise it
 * measures through the shared map measurer and stores the text, the scale and the result together.
 */
package app.game.spawn

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.ui.LabelLayout
import app.ui.MapOverlays
import app.view.Viewport

/**
 * The power label's text layout (LabeledMarker.labelCache): measured with the map's text measurer
 * in the style [style] gives (TaskRunner kind 24: white, sized by the camera), and kept until the
 * text or the camera scale changes. Null until the map has published its measurer.
 */
class LabelLayoutCache(private val style: () -> Any?) {
    private var text: String? = null
    /**
     * NaN equals no value, so the first call always misses the cache.
     */
    private var scale = Float.NaN
    private var layout: LabelLayout? = null

    fun layout(viewport: Viewport, text: String): LabelLayout? {
        if (text == this.text && viewport.toPx(1f) == scale && layout != null) return layout
        // With no measurer yet, it returns null and leaves the cache untouched, so a later call
        // tries again.
        val measurer = MapOverlays.textMeasurer ?: return null
        val result = measurer.measure(AnnotatedString(text), style() as TextStyle)
        this.text = text
        scale = viewport.toPx(1f)
        layout = LabelLayout(result)
        return layout
    }
}
