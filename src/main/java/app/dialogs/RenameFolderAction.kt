package app.dialogs

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.file.db.FolderDetail
import kotlin.jvm.internal.Ref

/**
 * Folder option "Rename": closes the options and opens the folder rename dialog.
 */
class RenameFolderAction(
    private val dialogHolder: Ref.ObjectRef<Dialog?>,
    private val context: Context,
    private val owner: LifecycleOwner,
    private val detail: FolderDetail
) : () -> Unit {
    override fun invoke() {
        dialogHolder.element?.dismiss()
        LoaderDialogs.showDetailDialog(context, owner, detail)
    }
}
