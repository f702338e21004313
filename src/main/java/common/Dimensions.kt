@file:JvmName("Dimensions")

package common

import android.content.res.Resources

/** Pixels for [dp] density-independent pixels on this device's display. */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** The same as [dpToPx], called on the dp value. */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)
