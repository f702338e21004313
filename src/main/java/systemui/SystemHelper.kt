package systemui

import android.app.Activity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Shows and hides the activity's system bars. types 3 means both bars (1 status, 2 navigation);
 * behavior 1 lets a swipe from the edge show them for a moment while hidden. The listener, when
 * given, hears each change (true = shown).
 */
class SystemHelper(
    activity: Activity,
    private val types: Int,
    behavior: Int,
    private val listener: ((Boolean) -> Unit)?
) {
    private val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)

    init {
        controller.systemBarsBehavior = if (behavior == 1)
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        else WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
    }

    private fun barTypes(): Int {
        var mask = 0
        if (types and 1 != 0) mask = mask or WindowInsetsCompat.Type.statusBars()
        if (types and 2 != 0) mask = mask or WindowInsetsCompat.Type.navigationBars()
        return mask
    }

    fun showSystemUi() {
        controller.show(barTypes())
        listener?.invoke(true)
    }

    fun hideSystemUi() {
        controller.hide(barTypes())
        listener?.invoke(false)
    }
}
