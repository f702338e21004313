/*
 * Turns Play services Task callbacks into suspending calls, so the app update info can be awaited
 * from a coroutine. awaitTask resumes with the task's result, or throws its exception, either at
 * once or from listeners.
 */
package app.update.task

import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun AppUpdateManager.awaitAppUpdateInfo(): AppUpdateInfo {
    return appUpdateInfo.awaitTask()
}

suspend fun <T> Task<T>.awaitTask(onCancel: () -> Unit = {}): T {
    return suspendCancellableCoroutine { continuation ->
        continuation.invokeOnCancellation { onCancel() }
        // An already finished task resumes right here, without registering any listeners.
        if (isComplete) {
            if (isSuccessful) {
                continuation.resume(result)
            } else {
                continuation.resumeWithException(exception!!)
            }
        } else {
            addOnSuccessListener { continuation.resume(it) }
            addOnFailureListener { continuation.resumeWithException(it) }
            addOnCanceledListener { continuation.cancel() }
        }
    }
}
