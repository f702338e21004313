/*
 * Hands out one theme resource from ResourceIdsQuaternary to activities and wrapped contexts, and
 * reads night mode from the current configuration.
 */
package app.cloud.drive

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import app.res.ResourceIdsQuaternary
import androidx.appcompat.view.ContextThemeWrapper

object ThemeHelper {

    fun applyTheme(activity: Activity) {
        activity.setTheme(getThemeResId())
    }

    fun getThemeResId(): Int {
        return ResourceIdsQuaternary.app_theme
    }

    fun wrapContext(context: Context?): Context {
        return ContextThemeWrapper(context, getThemeResId())
    }

    fun isDarkMode(context: Context): Boolean {
        // Masking leaves only the night bits, so both "not night" and "undefined" give false.
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
