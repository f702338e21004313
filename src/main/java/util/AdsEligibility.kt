package util

import android.content.Context

/**
 * Whether ads may be shown. No setting of the app turns ads off, so they always may; the remote
 * config decides per slot and placement.
 */
object AdsEligibility {
    fun isAdsEnabled(context: Context): Boolean = true
}
