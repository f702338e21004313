package app.cloud.drive

import android.app.Activity
import androidx.core.view.WindowCompat

/**
 * Light system bars draw dark icons and text on the status and navigation bars; otherwise the
 * icons are light.
 */
fun setSystemBarsAppearance(activity: Activity, lightBars: Boolean) {
    val controller = WindowCompat.getInsetsController(activity.window, activity.window.decorView)
    controller.isAppearanceLightStatusBars = lightBars
    controller.isAppearanceLightNavigationBars = lightBars
}
