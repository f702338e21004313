package app.dialogs

import app.binding.ButtonImageBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import piano.vault.hide.photos.videos.privacy.R

/**
 * Shows the sync status in the Drive status sheet: the number of files still waiting to be
 * backed up (null while unknown), and that all are backed up once it reaches 0.
 */
class DriveStatusTask(
    private val binding: ButtonImageBinding,
    private val dialog: BottomSheetDialog
) : (Int?) -> Unit {
    override fun invoke(pending: Int?) {
        if (!dialog.isShowing) return
        binding.image.setImageResource(R.drawable.ic_cloud_upload)
        when {
            pending == null -> binding.text.setText(R.string.sync_status_waiting)
            pending > 0 -> binding.text.text = binding.root.context.getString(R.string.sync_status_running, pending)
            else -> binding.text.setText(R.string.sync_status_done)
        }
    }
}
