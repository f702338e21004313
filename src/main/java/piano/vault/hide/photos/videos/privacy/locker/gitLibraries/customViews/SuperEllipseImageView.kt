/*
 * Clips the image to a superellipse: onSizeChanged samples the curve into a closed polygon in
 * clipPath, and onDraw clips the normal image drawing to it, so the shape follows each new size.
 */
package piano.vault.hide.photos.videos.privacy.locker.gitLibraries.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin

/**
 * An image clipped to a superellipse, |x|^4 + |y|^4 = 1 fitted to the view: a square with softly
 * rounded sides.
 */
class SuperEllipseImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    private val clipPath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.reset()
        val rx = w / 2f
        val ry = h / 2f
        for (i in 0 until POINTS) {
            val t = 2 * Math.PI * i / POINTS
            val c = cos(t)
            val s = sin(t)
            // Each cosine or sine is raised to 2/EXPONENT, a square root here, keeping its sign:
            // for w = 100 at 45 degrees, 0.7071 becomes 0.8409 and x = 50 + 42 = 92, and 0.8409^4
            // + 0.8409^4 = 1.
            val x = rx + rx * sign(c) * abs(c).pow(2.0 / EXPONENT).toFloat()
            val y = ry + ry * sign(s) * abs(s).pow(2.0 / EXPONENT).toFloat()
            if (i == 0) clipPath.moveTo(x.toFloat(), y.toFloat()) else clipPath.lineTo(x.toFloat(), y.toFloat())
        }
        clipPath.close()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        // Restoring removes the clip, so later drawing on this canvas is not cut.
        canvas.restore()
    }

    private companion object {
        const val POINTS = 96
        const val EXPONENT = 4.0
    }
}
