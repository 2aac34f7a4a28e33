// Stand-in for androidx.compose.ui.platform.ComposeView (Android's Compose UI is not served here): a View that
// owns a Compose desktop ImageComposeScene, renders its frames at the view's size onto the view's canvas and
// passes the view's touch events into the scene as touch, as a phone's screen sends them. The composition is
// disposed when the view leaves its window or its LifecycleOwner (ViewTreeLifecycleOwner) is destroyed.
package androidx.compose.ui.platform

import android.content.Context
import android.graphics.Canvas
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.unit.Density
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewTreeLifecycleOwner
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.ColorAlphaType
import org.jetbrains.skia.ColorType
import org.jetbrains.skia.Image
import org.jetbrains.skia.ImageInfo

class ComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var content: (@Composable () -> Unit)? = null
    /**
     * Stored but never read: the scene is made without a parent context, unlike Android's
     * ComposeView, which composes under this context.
     */
    private var parentContext: CompositionContext? = null
    private var scene: ImageComposeScene? = null
    private var lifecycleObserver: LifecycleEventObserver? = null

    /** The last frame rendered, at the view's size. */
    var lastFrame: Image? = null
        private set

    fun setParentCompositionContext(parent: CompositionContext?) {
        parentContext = parent
    }

    fun setContent(content: @Composable () -> Unit) {
        this.content = content
        scene?.setContent(content)
        invalidate()
    }

    /** Sizes to what the parent offers: the root content fills the screen. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the full offered size whatever the measure mode, whereas Android's ComposeView
        // measures its content for wrap_content.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Dropping the scene on a resize starts the composition over and loses its remembered
        // state; Android's ComposeView keeps the composition across a size change.
        disposeScene()
    }

    private fun sceneOrNull(): ImageComposeScene? {
        scene?.let { return it }
        val body = content ?: return null
        if (width <= 0 || height <= 0) return null
        val metrics = resources.displayMetrics
        val density = Density(metrics.density, resources.configuration.fontScale)
        // Effects run on the main thread, as on Android.
        return ImageComposeScene(width, height, density, Dispatchers.Main, body).also { scene = it }
    }

    /** Renders one frame at the frame clock's time (the system uptime) and keeps it as [lastFrame]. */
    fun renderFrame(): Image? {
        val s = sceneOrNull() ?: return null
        val frame = s.render(SystemClock.uptimeMillis() * 1_000_000L)
        lastFrame?.close()
        lastFrame = frame
        return frame
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val frame = renderFrame() ?: return
        canvas.drawBitmap(toAndroidBitmap(frame), 0f, 0f, null)
        if (scene?.hasInvalidations() == true) postInvalidateOnAnimation()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val s = sceneOrNull() ?: return false
        val position = Offset(event.x, event.y)
        val time = event.eventTime
        // Only the first finger's press, move and release are passed on. Other actions, such as a
        // second finger going down, return false, unlike Android's ComposeView, which handles
        // multi-touch.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> s.sendPointerEvent(PointerEventType.Press, position, timeMillis = time, type = PointerType.Touch)
            MotionEvent.ACTION_MOVE -> s.sendPointerEvent(PointerEventType.Move, position, timeMillis = time, type = PointerType.Touch)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                s.sendPointerEvent(PointerEventType.Release, position, timeMillis = time, type = PointerType.Touch)
            else -> return false
        }
        invalidate()
        return true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val owner = ViewTreeLifecycleOwner.get(this) ?: return
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) disposeScene()
        }
        owner.lifecycle.addObserver(observer)
        lifecycleObserver = observer
    }

    override fun onDetachedFromWindow() {
        lifecycleObserver?.let { ViewTreeLifecycleOwner.get(this)?.lifecycle?.removeObserver(it) }
        lifecycleObserver = null
        disposeScene()
        super.onDetachedFromWindow()
    }

    private fun disposeScene() {
        scene?.close()
        scene = null
    }

    private fun toAndroidBitmap(frame: Image): android.graphics.Bitmap {
        val w = frame.width
        val h = frame.height
        val skia = org.jetbrains.skia.Bitmap.makeFromImage(frame)
        val bytes = skia.readPixels(ImageInfo(w, h, ColorType.BGRA_8888, ColorAlphaType.UNPREMUL), w * 4, 0, 0)!!
        skia.close()
        val argb = IntArray(w * h)
        for (i in argb.indices) {
            val o = i * 4
            argb[i] = ((bytes[o + 3].toInt() and 0xFF) shl 24) or ((bytes[o + 2].toInt() and 0xFF) shl 16) or
                ((bytes[o + 1].toInt() and 0xFF) shl 8) or (bytes[o].toInt() and 0xFF)
        }
        return android.graphics.Bitmap.createBitmap(argb, w, h, android.graphics.Bitmap.Config.ARGB_8888)
    }
}
