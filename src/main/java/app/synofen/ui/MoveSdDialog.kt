/*
 * Shows a non-cancelable progress card while a FileCopyViewModel moves the selected files to an
 * export path, and mirrors the model's progress, message and status onto the card. The companion
 * factory stores the files and path, then onViewCreated hands them to the view model before it
 * observes and starts the copy. Each status change goes to a BackupHost taken from the parent
 * fragment or the host context. The single action button cancels while the move is active and
 * otherwise reports DISMISS and closes.
 */
package app.synofen.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding.LoadingCardBinding
import app.delete2.BackupHost
import app.delete2.TransferStatus
import app.file.db.FileInfo
import app.dialogs.BaseDialogFragment
import logging.AppLogger
import operation.OperationType
import app.res.ResourceIdsTertiary as R3
import ads.nativead.NativeAdManager

class MoveSdDialog : BaseDialogFragment() {

    private lateinit var binding: LoadingCardBinding
    private var files: List<FileInfo>? = null
    private var exportPath:  String? = null
    private val viewModel: FileCopyViewModel by viewModels()
    private var callback: BackupHost? = null


    override fun onAttach(context: Context) {
        // The parent fragment wins over the activity context; if neither implements BackupHost,
        // callback stays null and no status is forwarded.
        if (parentFragment is BackupHost) {
            callback = parentFragment as BackupHost
        } else if (context is BackupHost) {
            callback = context
        }
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A fully transparent window background lets only the inflated card's own shape show.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoadingCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(false)
        // The selection must reach the view model before startCopy, and observers are attached
        // first so the earliest updates reach the views.
        viewModel.setSelection(exportPath,files)
        observeViewModel()
        viewModel.startCopy()
        NativeAdManager.loadNativeInFragment(this, binding.frameLayout,"moveSdFileTask")
    }

    private fun observeViewModel() {
        viewModel.progressLiveData.observe(viewLifecycleOwner) { d ->
            binding.titleText.text ="${d.fileCount}/${d.folderCount}"
            binding.extraText.text ="${d.usedText}/${d.totalText}"
            binding.detailText.text = "${d.percent}%"
            binding.progressBar.setProgressCompat(d.percent, false)
        }

        viewModel.messageLiveData.observe(viewLifecycleOwner) { d ->
            binding.subtitleText.text = d
        }

        // RUNNING shows the group and a cancel label; every end state hides the group and switches
        // the button to close.
        viewModel.statusLiveData.observe(viewLifecycleOwner) { d ->
            when {
                d == TransferStatus.RUNNING -> {
                    binding.footerText.setText(R3.move_data)
                    binding.actionButton.setText(R3.cancel)
                    binding.group.visibility = View.VISIBLE
                }
                d == TransferStatus.COMPLETED -> {
                    binding.footerText.setText(R3.move_complete)
                    binding.actionButton.setText(R3.close)
                    binding.group.visibility = View.GONE
                }
                d == TransferStatus.ERROR -> {
                    binding.footerText.setText(R3.move_error)
                    binding.actionButton.setText(R3.close)
                    binding.group.visibility = View.GONE
                }
                d == TransferStatus.CANCELLED -> {
                    binding.footerText.setText(R3.move_canceled)
                    binding.actionButton.setText(R3.close)
                    binding.group.visibility = View.GONE
                }
                else -> AppLogger.log("Invalid status -> %s", d)
            }
            // Every emitted status reaches the host after the views update, including statuses
            // that only got logged above.
            callback?.onStatusChanged(OperationType.MOVE, d!!)
        }

        binding.actionButton.setOnClickListener { onCloseClicked() }
    }

    // Cancels a running move; otherwise reports the dismissal and closes the dialog.
    private fun onCloseClicked() {
        // Falls back to INIT when no status has been posted yet, so INIT.isActive() decides
        // whether an early press cancels or closes.
        val status = viewModel.statusLiveData.value ?: TransferStatus.INIT
        if (status.isActive()) {
            viewModel.cancel()
        } else {
            callback?.onStatusChanged(OperationType.MOVE, TransferStatus.DISMISS)
            dismiss()
        }
    }

   /**
    * Returns the same instance so create can build and fill the dialog in one expression.
    */
   private fun setExportData(selectedFiles: List<FileInfo> , exportPath:  String): MoveSdDialog {
       this.files = selectedFiles
       this.exportPath = exportPath
       return  this

   }

    companion object {
        fun create(files: List<FileInfo> , exportPath:  String): MoveSdDialog{
            return MoveSdDialog().setExportData(files,exportPath)
        }
    }

}
