/*
 * Draws one sprite bitmap centred on a screen point, rotated and optionally mirrored about that
 * point through a DrawScope transform. drawSprite passes its single size as both width and height
 * to drawSpriteRect, which does all the drawing. SpriteDrawer exposes both forms to Java as static
 * methods. Its mask overloads replace alpha, colour filter, quality or flip with the Kotlin
 * defaults when the matching bit is set, and pass every other argument through unchanged.
 */
package app.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.sprite.SpriteKind
import app.view.Viewport
import kotlin.math.roundToInt

/**
 * Draws the bitmap of [kind] centred on the screen point ([x], [y]), [size] pixels wide and high.
 * Rotation is in degrees with world y up: 90 draws the sprite upright, 0 turns it to the right.
 */
fun DrawScope.drawSprite(
    viewport: Viewport,
    kind: SpriteKind,
    size: Float,
    x: Float,
    y: Float,
    rotation: Float,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    quality: Int = 0,
) = drawSpriteRect(viewport, kind, size, size, x, y, rotation, alpha, colorFilter, quality, false)

/** [drawSprite] with its own width and height; [flipX] mirrors the sprite around its centre. */
fun DrawScope.drawSpriteRect(
    viewport: Viewport,
    kind: SpriteKind,
    width: Float,
    height: Float,
    x: Float,
    y: Float,
    rotation: Float,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    quality: Int = 0,
    flipX: Boolean = false,
) {
    // Nothing is drawn for a zero or negative size or a zero or negative alpha, and the bitmap is
    // not even looked up in those cases.
    if (width <= 0f || height <= 0f || alpha <= 0f) return
    val image = IconBitmaps.bitmapFor(kind)
    val pivot = Offset(x, y)
    // Both the rotation and the mirror pivot on the sprite's centre, so the destination rectangle
    // below stays centred on (x, y) after the transform.
    withTransform({
        // Screen angles turn clockwise while world angles turn counter-clockwise (world y is up).
        rotate(90f - rotation, pivot)
        // The mirror is added after the rotation, so it acts in the rotated frame and flips the
        // sprite about its own axis rather than the screen's.
        if (flipX) scale(-1f, 1f, pivot)
    }) {
        // The whole bitmap is the source, and the destination is rounded to whole pixels with at
        // least 1×1. For example, width 10.4 at x = 50 gives a left edge of round(44.8) = 45 and a
        // width of 10. An alpha above 1 is clamped to 1.
        drawImage(
            image = image,
            srcOffset = IntOffset.Zero,
            srcSize = IntSize(image.width, image.height),
            dstOffset = IntOffset((x - width / 2f).roundToInt(), (y - height / 2f).roundToInt()),
            dstSize = IntSize(width.roundToInt().coerceAtLeast(1), height.roundToInt().coerceAtLeast(1)),
            alpha = alpha.coerceIn(0f, 1f),
            colorFilter = colorFilter,
            // Quality 0 keeps the pixel art sharp; 1 smooths (glows).
            filterQuality = if (quality == 0) FilterQuality.None else FilterQuality.Low,
        )
    }
}

/** The sprite drawer as Java calls it; the forms with a mask take Kotlin's default-argument mask. */
object SpriteDrawer {
    @JvmStatic
    fun drawSprite(
        scope: DrawScope, viewport: Viewport, kind: SpriteKind, size: Float, x: Float, y: Float,
        rotation: Float, alpha: Float, colorFilter: ColorFilter?, quality: Int,
    ) = scope.drawSprite(viewport, kind, size, x, y, rotation, alpha, colorFilter, quality)

    /**
     * Bits 64, 128 and 256 reset alpha to 1, the filter to null and quality to 0. For example,
     * mask 192 draws opaque and unfiltered but keeps the given quality.
     */
    @JvmStatic
    fun drawSprite(
        scope: DrawScope, viewport: Viewport, kind: SpriteKind, size: Float, x: Float, y: Float,
        rotation: Float, alpha: Float, colorFilter: ColorFilter?, quality: Int, mask: Int,
    ) = scope.drawSprite(
        viewport, kind, size, x, y, rotation,
        if (mask and 64 != 0) 1f else alpha,
        if (mask and 128 != 0) null else colorFilter,
        if (mask and 256 != 0) 0 else quality,
    )

    @JvmStatic
    fun drawSpriteRect(
        scope: DrawScope, viewport: Viewport, kind: SpriteKind, width: Float, height: Float, x: Float, y: Float,
        rotation: Float, alpha: Float, colorFilter: ColorFilter?, quality: Int, flipX: Boolean,
    ) = scope.drawSpriteRect(viewport, kind, width, height, x, y, rotation, alpha, colorFilter, quality, flipX)

    /**
     * In the rect form the bits sit one place higher: 128 for alpha, 256 for the filter, 512 for
     * quality and 1024 for flip. Mask 0 passes every argument through.
     */
    @JvmStatic
    fun drawSpriteRect(
        scope: DrawScope, viewport: Viewport, kind: SpriteKind, width: Float, height: Float, x: Float, y: Float,
        rotation: Float, alpha: Float, colorFilter: ColorFilter?, quality: Int, flipX: Boolean, mask: Int,
    ) = scope.drawSpriteRect(
        viewport, kind, width, height, x, y, rotation,
        if (mask and 128 != 0) 1f else alpha,
        if (mask and 256 != 0) null else colorFilter,
        if (mask and 512 != 0) 0 else quality,
        if (mask and 1024 != 0) false else flipX,
    )
}
