package app.dialogs

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.file.db.FileInfo
import kotlin.jvm.internal.Ref

/**
 * File option "Back up to cloud" / "Remove from cloud": closes the options and turns the file's
 * cloud sync to the other state.
 */
class DriveSyncAction(
    private val dialogHolder: Ref.ObjectRef<Dialog?>,
    private val file: FileInfo,
    private val context: Context,
    private val owner: LifecycleOwner
) : () -> Unit {
    override fun invoke() {
        dialogHolder.element?.dismiss()
        LoaderDialogs.handleFileSyncToggle(context, owner, file, !file.isSyncEnabled)
    }
}
