package app.dialogs

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.delete2.DeleteDialogs
import app.file.db.FileInfo
import kotlin.jvm.internal.Ref

/**
 * File option "Delete": closes the options and deletes the file through the recycle bin dialog
 * (move to the recycle bin, or delete for good).
 */
class DeleteFileAction(
    private val dialogHolder: Ref.ObjectRef<Dialog?>,
    private val context: Context,
    private val owner: LifecycleOwner,
    private val file: FileInfo
) : () -> Unit {
    override fun invoke() {
        dialogHolder.element?.dismiss()
        // The delete dialog fragment needs the manager of the screen that owns these options.
        val manager = when (owner) {
            is Fragment -> owner.childFragmentManager
            is FragmentActivity -> owner.supportFragmentManager
            else -> return
        }
        DeleteDialogs.deleteFile(context, owner, manager, file, true)
    }
}
