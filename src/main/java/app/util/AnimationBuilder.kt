package app.util

import android.view.animation.Animation
import android.view.animation.TranslateAnimation

/** Slide animations of a view by its own size. */
object AnimationBuilder {

    /**
     * [axis] 1 slides along y (from below), any other value along x (from the side); [enter]
     * slides the view into its place, else out of it.
     */
    @JvmStatic
    fun create(axis: Int, enter: Boolean, duration: Long): Animation {
        val from = if (enter) 1f else 0f
        val to = if (enter) 0f else 1f
        val self = Animation.RELATIVE_TO_SELF
        val animation = if (axis == 1) {
            TranslateAnimation(self, 0f, self, 0f, self, from, self, to)
        } else {
            TranslateAnimation(self, from, self, to, self, 0f, self, 0f)
        }
        animation.duration = duration
        return animation
    }
}
