package app.dialogs

import android.app.Dialog
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import app.file.db.FileInfo
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import app.file.db.FolderCover
import utils.AppUtils
import kotlin.jvm.internal.Ref

/**
 * File option "Set as folder cover": closes the options and makes the file the cover of its folder.
 */
class ReplaceFileAction(
    private val dialogHolder: Ref.ObjectRef<Dialog?>,
    private val context: Context,
    private val owner: LifecycleOwner,
    private val manager: FragmentManager,
    private val file: FileInfo
) : () -> Unit {
    override fun invoke() {
        dialogHolder.element?.dismiss()
        FileDatabase.fileDao.insertRecord(FolderCover(file.folderId, file.id, file.fileType))
        AppUtils.showShortToast(context, R.string.cover_changed)
    }
}
