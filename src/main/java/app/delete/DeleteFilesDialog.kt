/*
 * A non-cancelable dialog that deletes a file list, SD card paths or a folder through
 * FileDeleteViewModel and shows that model's message text. A companion factory stores the target,
 * and onViewCreated passes it to setPendingState and then picks a route: start deletion at once,
 * launch the system MediaStore delete request on API 30 and up, or first show a confirm dialog
 * when StorageUtils says URI permission is needed. Status goes through the view model's
 * stateLiveData. Its observer shows toasts when allowed, and dismisses once a status reports
 * finished, which then notifies the BackupHost.
 */
package app.delete

import app.file.db.FileInfo

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import app.delete2.DeleteDialogListener
import app.binding.CardTextBinding
import app.dialogs.BaseDialogFragment
import app.dialogs.ConfirmDialogFactory
import app.file.db.FolderDetail
import logging.AppLogger
import operation.OperationType
import app.res.ResourceIdsTertiary
import app.delete2.BackupHost
import app.delete2.TransferStatus
import utils.AppUtils
import app.cloud.drive.ErrorReporter
import app.cloud.drive.StorageUtils

class DeleteFilesDialog : BaseDialogFragment(), DeleteDialogListener {
    private val viewModel by viewModels<FileDeleteViewModel>()
    private lateinit var binding: CardTextBinding
    private var listener: BackupHost? = null
    /**
     * Each factory fills exactly one of the three targets and leaves the other two null. All three
     * reach the view model together in onViewCreated.
     */
    private fun withData(
        files: List<FileInfo>?,
        sdFiles: List<String>?,
        folderDetail: FolderDetail?
    ) = apply {
        this.files = files
        this.sdFiles = sdFiles
        this.folder = folderDetail
    }
    private var files: List<FileInfo>? = null
    private var sdFiles: List<String>? = null
    private var folder: FolderDetail? = null
    /**
     * Set in onAttach from the "canShowToast" argument. It is false when there are no arguments or
     * the key is missing, and it gates every toast in the state observer.
     */
    private var canShowToast = false

    /**
     * With no pending items the state becomes DISMISS and the dialog closes at once. Otherwise
     * RUNNING is set before the system request is launched.
     */
    private fun requestDelete() {
        val pendingUris = viewModel.pendingItems ?: run {
            viewModel.stateLiveData.value = TransferStatus.DISMISS
            dismiss()
            return
        }
        viewModel.stateLiveData.value = TransferStatus.RUNNING
        val resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ::handleDeleteResult)
        try {
            // The pending items are parsed into URIs for createDeleteRequest. The system then
            // shows its own confirmation, and handleDeleteResult receives the user's answer.
            val currentUris = AppUtils.parseUriList(pendingUris)
            val builder = IntentSenderRequest
                .Builder(
                    MediaStore.createDeleteRequest(requireContext().contentResolver, currentUris)
                        .intentSender
                )
            val request = builder
                .setFillInIntent(null)
                .setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION, 0)
                .build()
            resultLauncher.launch(request)
        } catch (e: Exception) {
            AppLogger.error(e, "Delete failed")
            viewModel.stateLiveData.value = TransferStatus.ERROR
            ErrorReporter.report(e)
        }
    }

    private fun handleDeleteResult(activityResult: ActivityResult) {
        AppLogger.debug("Activity Result : %s", activityResult.resultCode)
        // Only RESULT_OK counts as COMPLETED. Any other code, such as the user backing out,
        // becomes CANCELLED and shows the permission-required toast.
        viewModel.stateLiveData.value = if (activityResult.resultCode == Activity.RESULT_OK)
            TransferStatus.COMPLETED
        else
            TransferStatus.CANCELLED
    }

    /**
     * The host is told DISMISS after every close, whatever the last status was. If no host was
     * found, nothing is told.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onStatusChanged(OperationType.DELETE, TransferStatus.DISMISS)
    }

    override fun onCancelled() {
        viewModel.stateLiveData.value = TransferStatus.DISMISS
    }


    /**
     * The URI argument is ignored, and deletion starts with the pending items already set.
     */
    override fun onFileChosen(_uri: Uri?) {
        viewModel.startDeletion()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        canShowToast = arguments?.getBoolean("canShowToast") == true
        // A parent fragment that is a BackupHost takes priority over the activity. If neither is
        // one, listener stays null.
        when {
            parentFragment is BackupHost -> listener = parentFragment as BackupHost
            context is BackupHost -> listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CardTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches cannot close the dialog, so it closes only through
        // dismiss.
        isCancelable = false
        val context = requireContext()
        viewModel.setPendingState(files, sdFiles, folder)
        viewModel.messageLiveData.observe(this) {
            binding.textView.text = it
        }
        viewModel.stateLiveData.observe(this) {
            when (it) {
                TransferStatus.CANCELLED -> if (canShowToast) AppUtils.showShortToast(
                    context, ResourceIdsTertiary.msg_permission_required
                )
                TransferStatus.COMPLETED -> if (canShowToast) AppUtils.showShortToast(
                    context, ResourceIdsTertiary.msg_delete_completed
                )
                TransferStatus.ERROR -> if (canShowToast) AppUtils.showShortToast(
                    context, ResourceIdsTertiary.msg_delete_failed
                )
                else -> AppLogger.debug("Invalid state -> %s", it)
            }
            // Closes only for statuses whose isFinished is true. A null status never closes it.
            if (it?.isFinished() == true) {
                dismiss()
            }
        }
        val uriList = viewModel.pendingItems
        when {
            // A null or empty pending list skips every permission step.
            uriList.isNullOrEmpty() -> viewModel.startDeletion()
            // From API 30 the system asks the user to confirm the delete
            AppUtils.isSdkAtLeast(30) -> requestDelete()
            // Below API 30, and only when the URIs need permission, the user confirms in a child
            // dialog before deletion starts.
            StorageUtils.needsUriPermission(uriList) -> ConfirmDialogFactory.newInstance(true)
                .show(childFragmentManager, null)
            else -> viewModel.startDeletion()
        }
    }

    companion object {
        fun forFiles(fileList: List<FileInfo>): DeleteFilesDialog {
            return DeleteFilesDialog().withData(fileList, null, null)
        }

        fun forSdFiles(sdFileList: List<String>): DeleteFilesDialog {
            return DeleteFilesDialog().withData(null, sdFileList, null)
        }

        fun forFolder(folderDetail: FolderDetail): DeleteFilesDialog {
            return DeleteFilesDialog().withData(null, null, folderDetail)
        }
    }

}
