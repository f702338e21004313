package swipe

import android.app.Activity

/**
 * Keeps whether the viewer's system bars and toolbar are shown, and tells the listener on each
 * change. A tap on the photo toggles them; reset hides them (the slideshow runs without them).
 * With startVisible 1 they are shown on attach; with tapToggles 0 taps change nothing.
 */
class SwipeUiHelper(
    private val activity: Activity,
    private val tapToggles: Int,
    private val startVisible: Int,
    private val listener: (Boolean) -> Unit
) {
    var isVisible = startVisible == 1
        private set

    fun attach() {
        listener(isVisible)
    }

    fun toggle() {
        if (tapToggles == 1 && !activity.isFinishing) setVisible(!isVisible)
    }

    fun reset() {
        setVisible(false)
    }

    private fun setVisible(visible: Boolean) {
        isVisible = visible
        listener(visible)
    }
}
