package app.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import app.delete2.DeleteDialogListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

/**
 * Asks for write access to the SD card through the system folder picker. The picked tree is kept
 * as "treeUri" and the parent fragment, a DeleteDialogListener, hears the outcome. Unless made for
 * a delete, the user may instead retry in the default place.
 */
class ConfirmDialogFactory : BaseDialogFragment() {

    private val listener get() = parentFragment as? DeleteDialogListener

    private val pickTree = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri == null) {
            listener?.onCancelled()
        } else {
            requireContext().contentResolver.takePersistableUriPermission(
                uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            PreferenceStore.putString("treeUri", uri.toString())
            listener?.onFileChosen(uri)
        }
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.sd_access_title)
            .setMessage(R.string.sd_access_message)
            .setPositiveButton(R.string.sd_access_choose, null)
            .setNegativeButton(R.string.cancel) { _, _ -> listener?.onCancelled() }
        if (arguments?.getBoolean("forDelete") != true) {
            builder.setNeutralButton(R.string.sd_access_default) { _, _ -> listener?.onRetry() }
        }
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        // Set here so the dialog stays open while the picker runs and its result can arrive.
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            pickTree.launch(null)
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelled()
    }

    companion object {
        fun newInstance(forDelete: Boolean) = ConfirmDialogFactory().apply {
            arguments = Bundle().apply { putBoolean("forDelete", forDelete) }
        }
    }
}
