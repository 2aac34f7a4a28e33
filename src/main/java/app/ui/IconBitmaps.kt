/*
 * Loads one ImageBitmap per SpriteKind, from the drawable id that ResourceRegistry maps it to,
 * when the object is first used, and serves every later lookup from that map.
 */
package app.ui

import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.sprite.SpriteKind
import app.billing.compose.ResourceRegistry
import java.util.LinkedHashMap

/**
 * 各 [SpriteKind] の画像を一度だけ読み込んで保持する。
 */
object IconBitmaps {

    /**
     * Each kind needs an Int id for a bitmap drawable, or building the map throws and the object
     * cannot initialize.
     */
    val bitmaps: LinkedHashMap<SpriteKind, ImageBitmap> = SpriteKind.values().associateWith { kind ->
        val appRes = ResourceRegistry.resources
        (appRes.getDrawable(ResourceRegistry.drawableIds[kind] as Int, null) as BitmapDrawable).bitmap.asImageBitmap()
    } as LinkedHashMap<SpriteKind, ImageBitmap>

    fun bitmapFor(kind: SpriteKind): ImageBitmap = bitmaps[kind]!!
}
