package app.dialogs

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.file.db.FileInfo
import kotlin.jvm.internal.Ref

/**
 * File option "Details": closes the options and shows the file info dialog.
 */
class DetailFileAction(
    private val dialogHolder: Ref.ObjectRef<Dialog?>,
    private val context: Context,
    private val owner: LifecycleOwner,
    private val file: FileInfo
) : () -> Unit {
    override fun invoke() {
        dialogHolder.element?.dismiss()
        LoaderDialogs.showFileInfoDialog(context, owner, file)
    }
}
