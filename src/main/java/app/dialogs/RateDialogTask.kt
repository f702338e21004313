package app.dialogs

import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private const val DELAY_MS = 1000L

/**
 * Shows the rate dialog after a short pause, so that it does not open over a screen that is
 * still changing. Runs in the activity's scope and is cancelled with it.
 */
@Suppress("FunctionName")
fun RateDialogTask(activity: FragmentActivity): suspend CoroutineScope.() -> Unit = {
    delay(DELAY_MS)
    LoaderDialogs.showRateDialogInternal(activity)
}
