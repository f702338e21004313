package app.dialogs

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.delete2.FileOpener
import app.file.db.FileInfo
import kotlin.jvm.internal.Ref

/**
 * File option "Unhide": closes the options, asks where to put the file and copies it out of the
 * vault there.
 */
class UnhideFileAction(
    private val dialogHolder: Ref.ObjectRef<Dialog?>,
    private val context: Context,
    private val owner: LifecycleOwner,
    private val manager: FragmentManager,
    private val file: FileInfo
) : () -> Unit {
    override fun invoke() {
        dialogHolder.element?.dismiss()
        FileOpener.showFileChooser(file, context, owner, manager)
    }
}
