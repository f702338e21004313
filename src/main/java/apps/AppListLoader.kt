/*
 * Asks the package manager for every activity that answers a MAIN/LAUNCHER intent and maps each
 * one to an AppItem; loadApps calls toBitmap once per activity to draw its icon.
 */
package apps

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Process

/** Lists the installed apps that the launcher shows: every MAIN/LAUNCHER activity. */
object AppListLoader {

    fun loadApps(context: Context): List<AppItem> {
        val packageManager = context.packageManager
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // Every item's key ends in "#" plus this same user hash.
        val userHash = Process.myUserHandle().hashCode()
        return packageManager.queryIntentActivities(intent, 0).map { resolveInfo ->
            val activityInfo = resolveInfo.activityInfo
            val component = android.content.ComponentName(activityInfo.packageName, activityInfo.name)
            AppItem(
                key = component.flattenToString() + "#" + userHash,
                label = resolveInfo.loadLabel(packageManager).toString(),
                icon = toBitmap(resolveInfo.loadIcon(packageManager)),
            )
        }
    }

    private fun toBitmap(drawable: android.graphics.drawable.Drawable): Bitmap {
        // A drawable without an intrinsic size reports -1, and createBitmap rejects sizes below 1,
        // so both sides are raised to at least 1.
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }
}
