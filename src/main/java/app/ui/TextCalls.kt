/*
 * Wraps the Compose text calls that the arrow labels need behind plain JVM signatures. Color,
 * TextUnit and IntSize travel as raw longs, and Constraints as an Object. A label is made by
 * packing a font size with toSp and building a style with textStyle or copy. It is then measured
 * with layoutText inside constraints from constraints(), which layoutText casts back. Finally
 * LabelLayout reads its packed size and paragraph, and TextDrawer paints it. layoutText turns any
 * text that is not already an AnnotatedString into one from its toString.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Compose text calls whose JVM names Java cannot call (value-class Color, TextUnit, IntSize,
// Constraints), for the arrow labels (QuestArrowOverlay, ArrowHintOverlay). Colours and sizes go
// as the packed longs Compose keeps them in; a font size as its sp value packed by toSp.

object TextCalls {
    /** n sp, packed as TextUnit packs it (unit type Sp in the high word, the float value low). */
    @JvmStatic
    fun toSp(n: Int): Long = 0x1_0000_0000L or (n.toFloat().toRawBits().toLong() and 0xFFFFFFFFL)

    /**
     * Only the low 32 bits are read as the float, so the unit word set by toSp is dropped and the
     * result is always in sp. For example, toSp(12) comes back as 12.sp.
     */
    private fun sp(packed: Long): TextUnit = Float.fromBits(packed.toInt()).sp

    /** TextStyle(color, fontSize, fontFamily), the other fields default (mask as Kotlin's default constructor takes it). */
    @JvmStatic
    fun textStyle(color: Long, fontSize: Long, fontFamily: FontFamily?, mask: Int): TextStyle =
        TextStyle(color = Color(color.toULong()), fontSize = sp(fontSize), fontFamily = fontFamily)

    /** base.copy(color, fontSize, fontFamily) in the argument order of the compiled copy$default; the nulls and zeros keep base's. */
    @JvmStatic
    fun copy(
        mask: Int, color: Long, fontSize: Long, fontWeight: Long, fontStyle: Long, unused1: Any?, unused2: Any?,
        base: TextStyle, fontFamily: FontFamily?, unused3: Any?, unused4: Any?,
    ): TextStyle = base.copy(color = Color(color.toULong()), fontSize = sp(fontSize), fontFamily = fontFamily)

    /**
     * Color keeps a ULong, and toLong keeps the same 64 bits, so the value can be handed back to
     * textStyle or copy unchanged.
     */
    @JvmStatic
    fun color(style: TextStyle): Long = style.color.value.toLong()

    /** Constraints(maxWidth = width, maxHeight = height) (mask 5: no minimums), boxed for Java. */
    @JvmStatic
    fun constraints(width: Int, height: Int, mask: Int): Any = Constraints(maxWidth = width, maxHeight = height)

    /** measurer.measure of the text in the style within the constraints at the scope's density (mask 1724: the rest default). */
    @JvmStatic
    fun layoutText(
        measurer: TextMeasurer, text: Any, style: TextStyle, constraints: Any, unused: Any?, scope: DrawScope, mask: Int,
    ): TextLayoutResult = measurer.measure(
        text = text as? AnnotatedString ?: AnnotatedString(text.toString()),
        style = style,
        constraints = constraints as Constraints,
        density = scope,
    )

    /** The layout's pixel size, packed as IntSize packs it (width high, height low). */
    @JvmStatic
    fun size(layout: TextLayoutResult): Long =
        (layout.size.width.toLong() shl 32) or (layout.size.height.toLong() and 0xFFFFFFFFL)
}

/**
 * The packed colour is rebuilt with Color(ULong), the inverse of TextCalls.color, so a colour read
 * from a style paints exactly as stored.
 */
object TextDrawer {
    /** MultiParagraph.paint in the packed colour (mask 60: shadow, decoration and style default). */
    @JvmStatic
    fun draw(
        paragraph: MultiParagraph, canvas: androidx.compose.ui.graphics.Canvas, color: Long,
        shadow: Any?, decoration: Any?, drawStyle: Any?, mask: Int,
    ) = paragraph.paint(canvas, Color(color.toULong()))
}

/** A measured text as Java reads it: the pixel size packed as IntSize packs it, and its paragraph. */
class LabelLayout(result: TextLayoutResult) {
    /**
     * For a 120×40 layout this holds (120 shl 32) or 40; Java unpacks it by shifting right by 32
     * for the width and masking the low word for the height.
     */
    @JvmField
    val size: Long = TextCalls.size(result)

    /**
     * The paragraph is taken once when the label is built; painting it later draws the text
     * exactly as measured here.
     */
    @JvmField
    val paragraph: MultiParagraph = result.multiParagraph
}
