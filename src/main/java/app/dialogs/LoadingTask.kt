package app.dialogs

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import app.vault.ui.Callback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

private const val LOADING_MS = 1000L

/**
 * Keeps the full screen loading dialog up for a moment, then closes it and runs [onComplete].
 * Runs in the activity's scope, so nothing happens once the activity is gone.
 */
@Suppress("FunctionName")
fun LoadingTask(
    activity: FragmentActivity,
    dialog: Dialog,
    onComplete: Callback
): suspend CoroutineScope.() -> Unit = {
    delay(LOADING_MS)
    if (!activity.isFinishing && !activity.isDestroyed) {
        dialog.dismiss()
        onComplete.invoke()
    }
}
