package app.dialogs

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.file.db.FileInfo
import kotlin.jvm.internal.Ref

/**
 * File option "Rename": closes the options and opens the rename dialog.
 */
class RenameFileAction(
    private val dialogHolder: Ref.ObjectRef<Dialog?>,
    private val context: Context,
    private val owner: LifecycleOwner,
    private val file: FileInfo
) : () -> Unit {
    override fun invoke() {
        dialogHolder.element?.dismiss()
        LoaderDialogs.showRenameDialog(context, owner, file)
    }
}
