package app.delete2

import android.net.Uri

/**
 * Parent of the storage-access prompt: told when the user picked a folder, asked to retry with
 * the default place, or cancelled.
 */
interface DeleteDialogListener {
    fun onFileChosen(uri: Uri?)

    fun onRetry() {}

    fun onCancelled() {}
}
