package app.ui

import android.os.SystemClock
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import util.AppLogger
import app.sprite.SpriteKind
import app.game.FeatureFlags
import app.game.TypeBuckets
import app.billing.compose.ResourceRegistry
import app.view.Viewport
import app.game.GameState
import app.game.GameClock
import app.board.BoardUpdater
import app.game.spawn.Drawable2
import app.game.spawn.SpriteIds
import app.game.update
import app.shop.Entity
import kotlin.math.min
import particles.ParticleShape

/**
 * マップ上のオーバーレイ（ラベルとエフェクトのスプライト）を描画する。
 */
object MapOverlays {

    /**
     * Null until the overlay's first launched effect publishes its measurer.
     */
    @JvmField
    var textMeasurer: TextMeasurer? = null

    var rotation: Float = 0f
    var density: Density? = null
    var zoom :Float = 1f
    /** Drawables queued during the world pass to be painted over it (HP bars, labels, pulled loot); cleared each frame. */
    @JvmField
    val iconItems = ArrayList<Drawable2>()
    val labelItems = ArrayList<Any>()

    // エンティティの可視判定（固定幅 / 半径ベース）
    val objectInView = StateLambda(6)
    /**
     * Radius comes from the entity's speed, so this box grows with it.
     */
    val attachedInView = StateLambda(5)

    @Composable
    fun BoxScope.DrawOverlay(
        modifier: Modifier = Modifier.fillMaxSize().clipToBounds(),
        frames: MutableState<Int>,
    ) {
        val measurer = rememberTextMeasurer(cacheSize = 8)
        // Keyed on Unit, so the measurer is published once per composition entry.
        LaunchedEffect(Unit) {
            textMeasurer = measurer
        }
        // Starts one frame in the past, so the first frame reads as about 16 ms old.
        val lastFrameTime = remember { mutableStateOf(SystemClock.elapsedRealtime() - 16L) }
        val buckets = remember { TypeBuckets() }
        // Buckets are rebuilt each time the frame counter changes.
        LaunchedEffect(frames.value) {
            ResetStateJob(buckets)(this)
        }
        Canvas(modifier.pointerInput(Unit) {
            // The empty handler consumes taps on the canvas without acting on them.
            detectTapGestures { }
        }) {
            // Reading the counter here ties redraws to each frame change.
            frames.value
            // The time since the last drawn frame, in seconds and capped as the loops cap theirs: the quest
            // arrow's fade and the sprites' animations step by it.
            GameClock.renderDelta = ((SystemClock.elapsedRealtime() - lastFrameTime.value) / 1000f).coerceAtMost(BoardUpdater.maxFrameTime)
            lastFrameTime.value = SystemClock.elapsedRealtime()
            // The camera follows the player. The world scale is lost: the shorter screen side is
            // chosen to span one chunk (100 units), so the 10-unit ship is a tenth of it.
            val camera = CameraHolder.camera
            camera.width = size.width
            camera.height = size.height
            camera.scale = min(size.width, size.height) / 100f
            camera.x = GameState.playerX
            camera.y = GameState.playerY
            drawWorld(this, camera, buckets)
            // The heat overlay near layer-509 objects covers the world, under labels and icons.
            SparkleEffect.drawSparkle(buckets, this, camera)
            // Labels draw first, so icons paint over them.
            drawLabels(this, CameraHolder.camera, size.width, size.height, measurer)
            drawIcons(this, CameraHolder.camera, size.width, size.height)
            // The fading arrow to an off-screen quest target goes over everything on the map
            // (ArrowHintOverlay is its unfaded twin, which nothing calls).
            QuestArrowOverlay.drawArrow(this, CameraHolder.camera)
        }
        if (FeatureFlags.showEnemyStats) {
            EnemyStatsPanel(Modifier.align(Alignment.TopEnd).padding(16.dp), frames)
        }
    }

    /**
     * The world pass: each visible entity's drawable, made once from its layer through
     * [SpriteIds] and kept with the entity, then the drawables queued into [iconItems].
     */
    fun drawWorld(drawScope: DrawScope, viewport: Viewport, buckets: TypeBuckets) {
        // The attached list (floor tiles and decorations, MapGenerator's allEntities) lies under the objects.
        for (group in arrayOf(buckets.attachedDecors, buckets.modeOneDecors, buckets.otherDecors, buckets.pendingDecors)) {
            for (i in 0 until group.size) {
                val entity = group[i]
                try {
                    drawableOf(entity)?.draw(drawScope, viewport)
                } catch (e: Exception) {
                    AppLogger.error("draw layer ${entity.layer}", e)
                }
            }
        }
        // Drawables queued while this list is painted wait for the next frame.
        val queued = ArrayList(iconItems)
        iconItems.clear()
        for (item in queued) item.draw(drawScope, viewport)
    }

    /** The entity's drawable, made on first use by the factory its layer id maps to (null without one). */
    fun drawableOf(entity: Entity): Drawable2? {
        entity.drawable?.let { return it }
        @Suppress("UNCHECKED_CAST")
        val factory = SpriteIds.entries[entity.layer] as? (Any) -> Drawable2 ?: return null
        return factory(entity).also { entity.drawable = it }
    }

    /**
     * 画面内にあるラベル（テキストと任意のアイコン）を描画する。
     * 文字列・スタイル・レイアウト結果はラベルごとにキャッシュする。
     */
    fun drawLabels(
        drawScope: DrawScope,
        viewport: Viewport,
        width: Float,
        height: Float,
        measurer: TextMeasurer,
    ) {

        val labels = BubbleRegistry.bubbles
        // Reverse order with getOrNull skips indexes that vanish if the list shrinks mid-loop.
        for (i in labels.size - 1 downTo 0) {
            val label = labels.getOrNull(i) ?: continue
            val px = viewport.toScreenX(label.x)
            val py = viewport.toScreenY(label.y)

            // 画面外のラベルはスキップする
            if (px < 0f || px > width || py < 0f || py > height) continue

            // Text, style and layout are cached on the label, so later edits to text, color or
            // size show only once the cached field is cleared.
            val span = label.span as? AnnotatedString
                ?: AnnotatedString(label.text).also { label.span = it }

            val textStyle = label.style as? TextStyle ?: TextStyle.Default.copy(
                color = Color(label.color),
                fontSize = label.size.sp,
                fontFamily = ResourceRegistry.fontFamily,
            ).also { label.style = it }

            val textLayoutResult = label.paragraph as? TextLayoutResult ?: measurer.measure(
                text = span,
                style = textStyle,
                constraints = Constraints(maxWidth = width.toInt(), maxHeight = height.toInt()),
                layoutDirection = drawScope.layoutDirection,
                density = drawScope,
            ).also { label.paragraph = it }

            // アイコン付きのラベルはテキストをアイコン分だけ右へずらす
            val iconKind = label.icon
            var iconSize = 0f
            if (iconKind != null) {
                iconSize = viewport.toPx(1.875f)
            }

            val layoutSize = textLayoutResult.size
            // Integer half-width centres the text. For example, px 200 with width 81 gives 160. An
            // icon of 30 moves the text to 190 and draws the icon at 166.
            var fullX = px - layoutSize.width / 2

            if (iconKind != null) {
                fullX += iconSize
                drawScope.drawSprite(viewport, iconKind, iconSize, fullX - 0.8f * iconSize, py, 90.0f, label.alpha)
            }

            val textY = py - layoutSize.height / 2

            drawScope.withTransform({ translate(fullX, textY) }) {
                // Label alpha replaces the style color's alpha rather than scaling it.
                textLayoutResult.multiParagraph.paint(
                    drawContext.canvas,
                    textStyle.color.copy(alpha = label.alpha),
                )
            }
        }
    }

    /**
     * 画面内にあるエフェクトを形状に応じたスプライトで描画する。
     */
    fun drawIcons(
        drawScope: DrawScope,
        viewport: Viewport,
        width: Float,
        height: Float,
    ){
        val particles = BubbleStore.queue as ArrayList<ParticleConfig>
        // One failing item aborts the rest of this pass; the error is logged and the frame still
        // completes.
        try {
            for (i in particles.size - 1 downTo 0) {
                val item = particles[i]
                val px = viewport.toScreenX(item.offsetX)
                val py = viewport.toScreenY(item.offsetY)

                // 画面外のエフェクトはスキップする
                if (px < 0f || px > width || py < 0f || py > height) continue

                // Only box and glow shapes are drawn.
                val sprite = when (item.shape) {
                    ParticleShape.SQUARE -> SpriteKind.BOX_WHITE
                    ParticleShape.SPLASH -> SpriteKind.GLOW
                    else -> continue
                }

                val spriteSize = viewport.toPx(item.scale)
                // For example, glow 3 and ring 12 give 0.5; any glow of at least half the ring is
                // fully opaque.
                val alpha = (item.lifeLeft / item.lifetime * 2f).coerceIn(0f, 1f)
                drawScope.drawSprite(
                    viewport,
                    sprite,
                    spriteSize,
                    px,
                    py,
                    item.rotation,
                    alpha,
                    ColorFilterCache.forColor(item.color)
                )
            }
        } catch (e: Exception) {
            AppLogger.error("", e)
        }
    }
}
