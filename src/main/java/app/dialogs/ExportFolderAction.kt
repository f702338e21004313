package app.dialogs

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.file.db.FolderDetail
import export.ExportProgressDialog
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import kotlin.jvm.internal.Ref

/**
 * Folder option "Unhide all": closes the options, asks where to put the files and copies every
 * file of the folder out of the vault there.
 */
class ExportFolderAction(
    private val dialogHolder: Ref.ObjectRef<Dialog?>,
    private val context: Context,
    private val detail: FolderDetail
) : () -> Unit {
    override fun invoke() {
        dialogHolder.element?.dismiss()
        // The export runs in a dialog fragment of the activity that shows the options.
        val activity = context as? FragmentActivity ?: return
        val files = FileDatabase.fileDao.getFilesInFolder(detail.id, false)
        LoaderDialogs.showExportPathDialog(context, activity) { selectedPath ->
            if (activity.supportFragmentManager.isStateSaved) return@showExportPathDialog
            ExportProgressDialog.create(files, selectedPath).show(activity.supportFragmentManager, null)
        }
    }
}
