package app.dialogs

import android.app.Dialog
import android.content.Context
import app.file.db.FolderDetail
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import utils.AppUtils
import kotlin.jvm.internal.Ref

/**
 * Folder option "Pin folder" / "Unpin folder": closes the options and turns the folder's pin
 * to the other state.
 */
class PinFolderAction(
    private val detail: FolderDetail,
    private val dialogHolder: Ref.ObjectRef<Dialog?>,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        dialogHolder.element?.dismiss()
        FileDatabase.fileDao.updateFolderPinned(detail.id, !detail.isPinned)
        AppUtils.showShortToast(context, if (detail.isPinned) R.string.unpin_success else R.string.pin_success)
    }
}
