// Stand-in for the in-app purchase flow (the billing service of the app store, which can't be had
// here) that removes the cloud quota. The store answers unpaid: no purchase is made and the
// callback never runs. The quota time itself is PreferenceStore's (hasActiveQuota), which only a
// test's own call sets.
package premium

import android.app.Activity
import logging.AppLogger

object PremiumManager {

    fun openUpgrade(activity: Activity, onPurchased: () -> Unit) {
        AppLogger.info("Upgrade asked from %s: the store answers unpaid", activity.javaClass.simpleName)
    }
}
