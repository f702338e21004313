package apps

import android.graphics.Bitmap

/**
 * One installed app of the launcher list. [key] is the form the hidden set stores: the flattened
 * component name, "#", then the user's hashCode; its part before "/" is the package name.
 */
data class AppItem(
    val key: String,
    val label: String,
    val icon: Bitmap,
)
