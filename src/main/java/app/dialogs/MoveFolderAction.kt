package app.dialogs

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.delete2.DeleteDialogs
import app.file.db.FolderDetail
import app.res.ResourceIdsTertiary
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import utils.AppUtils
import kotlin.jvm.internal.Ref

/**
 * Folder option "Move": closes the options, lets the user pick another folder of the same type
 * and moves the files of this folder there (with [hasFiles] false there is nothing to move).
 */
class MoveFolderAction(
    private val dialogHolder: Ref.ObjectRef<Dialog?>,
    private val detail: FolderDetail,
    private val context: Context,
    private val owner: LifecycleOwner,
    private val manager: FragmentManager,
    private val hasFiles: Boolean
) : () -> Unit {
    override fun invoke() {
        dialogHolder.element?.dismiss()
        if (!hasFiles) return
        DeleteDialogs.pickOtherFolder(context, owner, detail.folderType, detail.id) { folderId ->
            val database = FileDatabase.fileDao
            val ids = database.getFilesInFolder(detail.id, false).map { it.id }
            database.moveFilesToFolder(ids, folderId)
            AppUtils.showShortToast(context, ResourceIdsTertiary.actionDone)
        }
    }
}
