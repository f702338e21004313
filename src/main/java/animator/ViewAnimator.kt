package animator

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * A property animation of one view, built with [create]. The values are taken from the view each
 * time [start] runs, so a rotation by 360 degrees always turns a full circle from where the view
 * stands. Without a property set, the animation is a pulse: the view grows by [PULSE_SCALE] and
 * shrinks back.
 */
class ViewAnimator private constructor(private val builder: Builder) {

    private var animator: ObjectAnimator? = null

    /** Starts the animation; a call while it runs leaves it running. */
    fun start(): ViewAnimator {
        if (animator?.isRunning == true) return this
        val view = builder.view
        val holders = if (builder.rotationBy != null) {
            arrayOf(
                PropertyValuesHolder.ofFloat(
                    View.ROTATION, view.rotation, view.rotation + builder.rotationBy!!
                )
            )
        } else {
            // Played in reverse, the way back shrinks the view; otherwise the pulse itself ends at the view's size.
            val scales = if (builder.reverse) floatArrayOf(1f, PULSE_SCALE) else floatArrayOf(1f, PULSE_SCALE, 1f)
            arrayOf(
                PropertyValuesHolder.ofFloat(View.SCALE_X, *scales),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, *scales)
            )
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(view, *holders).apply {
            duration = builder.duration
            interpolator = LinearInterpolator()
            repeatCount = builder.repeatCount
            if (builder.reverse) repeatMode = ValueAnimator.REVERSE
            start()
        }
        return this
    }

    /** Stops the animation where it stands. */
    fun cancel() {
        animator?.cancel()
    }

    class Builder internal constructor(internal val view: View) {
        internal var duration = 300L
        internal var repeatCount = 0
        internal var reverse = false
        internal var rotationBy: Float? = null

        /** Plays the animation forward and then back (once, unless a repeat count is given). */
        fun reverse() = apply {
            reverse = true
            if (repeatCount == 0) repeatCount = 1
        }

        /** Number of repeats after the first run; -1 repeats until cancelled. */
        fun repeatCount(count: Int) = apply { repeatCount = count }

        fun rotationBy(degrees: Float) = apply { rotationBy = degrees }

        fun duration(millis: Long) = apply { duration = millis }

        fun build() = ViewAnimator(this)

        fun start() = build().start()
    }

    companion object {
        const val PULSE_SCALE = 1.2f

        @JvmStatic
        fun create(view: View) = Builder(view)
    }
}
