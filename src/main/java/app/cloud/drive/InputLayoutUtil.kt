package app.cloud.drive

import android.view.View
import android.view.animation.CycleInterpolator
import com.google.android.material.textfield.TextInputLayout

/**
 * Small view helpers: input errors, and showing or hiding bars and overlays.
 */
object InputLayoutUtil {

    fun setError(layout: TextInputLayout, message: CharSequence?) {
        layout.error = message
        layout.isErrorEnabled = message != null
    }

    /**
     * Sets the error and shakes the field sideways.
     */
    fun animateError(layout: TextInputLayout, message: CharSequence?) {
        setError(layout, message)
        layout.animate().cancel()
        layout.translationX = 0f
        layout.animate()
            .translationX(layout.resources.displayMetrics.density * 8)
            .setInterpolator(CycleInterpolator(3f))
            .setDuration(400)
            .start()
    }

    /**
     * Fades the view out and then removes it from the layout.
     */
    fun hideLayout(view: View) {
        view.animate().cancel()
        view.animate()
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                view.visibility = View.GONE
                view.alpha = 1f
            }
            .start()
    }

    fun showBars(view: View) {
        view.animate().cancel()
        view.visibility = View.VISIBLE
        view.animate().translationY(0f).alpha(1f).setDuration(200).start()
    }

    fun hideBars(view: View) {
        view.animate().cancel()
        view.animate()
            .translationY(-view.height.toFloat())
            .alpha(0f)
            .setDuration(200)
            .withEndAction { view.visibility = View.GONE }
            .start()
    }
}
