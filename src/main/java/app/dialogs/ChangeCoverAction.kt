/*
 * Closes the file options dialog kept in the shared Ref, then opens ChooseCoverActivity with the
 * file's folder id and that folder's type.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.file.db.FileInfo
import piano.vault.hide.photos.videos.privacy.locker.activity.ChooseCoverActivity
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import kotlin.jvm.internal.Ref

/**
 * File option "Change cover": closes the options and opens the cover chooser of the file's folder.
 */
class ChangeCoverAction(
    private val dialogHolder: Ref.ObjectRef<Dialog?>,
    private val context: Context,
    private val owner: LifecycleOwner,
    private val manager: FragmentManager,
    private val file: FileInfo
) : () -> Unit {
    override fun invoke() {
        // The Ref is read only when the action runs, and element may be null; the safe call then
        // closes nothing.
        dialogHolder.element?.dismiss()
        // The folder type comes from a database lookup by folderId, and 2 is sent when no folder
        // row is found.
        context.startActivity(
            Intent(context, ChooseCoverActivity::class.java)
                .putExtra("folderId", file.folderId)
                .putExtra("folderType", FileDatabase.fileDao.getFolderById(file.folderId)?.folderType ?: 2)
        )
    }
}
