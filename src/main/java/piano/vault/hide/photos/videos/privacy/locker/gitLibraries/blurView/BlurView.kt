package piano.vault.hide.photos.videos.privacy.locker.gitLibraries.blurView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A layout whose background is a blurred picture of what another view (set with [setupWith])
 * shows behind it. The picture is taken at 1/[SCALE] size, box-blurred and drawn scaled up, each
 * time this view draws.
 */
class BlurView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var blurRoot: ViewGroup? = null
    private var blurRadius = 16f
    private var blurBitmap: Bitmap? = null
    /** True while the root draws into the bitmap: this view, if it lies inside it, draws nothing. */
    private var isCapturing = false
    private val rootLocation = IntArray(2)
    private val ownLocation = IntArray(2)
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    init {
        setWillNotDraw(false)
    }

    /** Blurs what [rootView] shows behind this view. */
    fun setupWith(rootView: ViewGroup): BlurView {
        blurRoot = rootView
        invalidate()
        return this
    }

    /** The blur radius, in pixels of this view. */
    fun setBlurRadius(radius: Float): BlurView {
        blurRadius = radius
        invalidate()
        return this
    }

    override fun draw(canvas: Canvas) {
        if (isCapturing) return
        val root = blurRoot
        if (root != null && width > 0 && height > 0) {
            val bitmap = captureBlurred(root)
            canvas.save()
            canvas.scale(SCALE, SCALE)
            canvas.drawBitmap(bitmap, 0f, 0f, paint)
            canvas.restore()
        }
        super.draw(canvas)
    }

    private fun captureBlurred(root: ViewGroup): Bitmap {
        val w = max(1, (width / SCALE).roundToInt())
        val h = max(1, (height / SCALE).roundToInt())
        var bitmap = blurBitmap
        if (bitmap == null || bitmap.width != w || bitmap.height != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            blurBitmap = bitmap
        }
        bitmap.eraseColor(0)
        root.getLocationOnScreen(rootLocation)
        getLocationOnScreen(ownLocation)
        val canvas = Canvas(bitmap)
        canvas.scale(1 / SCALE, 1 / SCALE)
        canvas.translate(
            (rootLocation[0] - ownLocation[0]).toFloat(),
            (rootLocation[1] - ownLocation[1]).toFloat()
        )
        isCapturing = true
        try {
            root.draw(canvas)
        } finally {
            isCapturing = false
        }
        boxBlur(bitmap, max(1, (blurRadius / SCALE).roundToInt()))
        return bitmap
    }

    private fun boxBlur(bitmap: Bitmap, radius: Int) {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        val temp = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        // Rows first, then columns.
        blurLines(pixels, temp, w, h, radius, 1, w)
        blurLines(temp, pixels, h, w, radius, w, 1)
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h)
    }

    /**
     * Averages each pixel with its [radius] neighbours on each side along [lines] lines of
     * [length] pixels; [step] is the distance between neighbours and [lineStep] between lines.
     */
    private fun blurLines(
        src: IntArray,
        dst: IntArray,
        length: Int,
        lines: Int,
        radius: Int,
        step: Int,
        lineStep: Int
    ) {
        for (line in 0 until lines) {
            val base = line * lineStep
            for (i in 0 until length) {
                var a = 0
                var r = 0
                var g = 0
                var b = 0
                var n = 0
                for (k in max(0, i - radius)..min(length - 1, i + radius)) {
                    val c = src[base + k * step]
                    a += c ushr 24
                    r += (c shr 16) and 0xff
                    g += (c shr 8) and 0xff
                    b += c and 0xff
                    n++
                }
                dst[base + i * step] = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
    }

    private companion object {
        const val SCALE = 8f
    }
}
