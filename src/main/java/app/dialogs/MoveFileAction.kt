/*
 * Closes the file options, has DeleteDialogs offer a folder for the file's normalized type apart
 * from its current folder, and moves just this file to the folder the user picks.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.cloud.drive.StorageUtils
import app.delete2.DeleteDialogs
import app.file.db.FileInfo
import app.res.ResourceIdsTertiary
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import utils.AppUtils
import kotlin.jvm.internal.Ref

/**
 * File option "Move": closes the options, lets the user pick another folder of the same type
 * and moves the file there.
 */
class MoveFileAction(
    private val dialogHolder: Ref.ObjectRef<Dialog?>,
    private val context: Context,
    private val owner: LifecycleOwner,
    private val manager: FragmentManager,
    private val file: FileInfo
) : () -> Unit {
    override fun invoke() {
        // The element may be null, and then nothing is dismissed.
        dialogHolder.element?.dismiss()
        // The callback gets the chosen folder's id, and the single file goes to moveFilesToFolder
        // as a one-item id list.
        DeleteDialogs.pickOtherFolder(context, owner, StorageUtils.normalizeMediaType(file.fileType), file.folderId) { folderId ->
            FileDatabase.fileDao.moveFilesToFolder(listOf(file.id), folderId)
            // The toast is shown only after moveFilesToFolder has returned, since both run in
            // order inside the callback.
            AppUtils.showShortToast(context, ResourceIdsTertiary.actionDone)
        }
    }
}
