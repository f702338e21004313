package util

import android.content.res.Resources

// dp to whole pixels with the screen's density.
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
