/*
 * Runs an import through ImportViewModel and shows its progress in a card that the user cannot
 * cancel by tapping outside or pressing back. The caller sets the parameters with withParams, and
 * onViewCreated reads them when it starts importAll. The progress, message and status LiveData are
 * copied into the views, and every status is passed on to the parent fragment or activity that
 * implements BackupHost. The action button cancels the import while it is active, offers to delete
 * pending URIs, or closes the dialog. Because this dialog is itself a BackupHost, a finished
 * DELETE status closes it.
 */
package app.importdialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.LoadingCardBinding
import app.delete.DeleteFilesDialog
import app.media.ScanItem
import app.delete2.BackupHost
import app.delete2.TransferStatus
import app.dialogs.BaseDialogFragment
import logging.AppLogger
import operation.OperationType
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import ads.nativead.NativeAdManager

class ImportProgressDialog : BaseDialogFragment(ResourceIdsPrimary.loading_card), BackupHost {

    /**
     * The sources to import, passed to importAll unchanged; this stays null if withParams was
     * never called.
     */
    private var pathList: List<ScanItem>? = null

    private var startOffset = 0L

    private var overwrite = false

    private var resetOnStart = false

    private val viewModel by viewModels<ImportViewModel>()

    private lateinit var binding: LoadingCardBinding

    private var listener: BackupHost? = null

    companion object {
        fun newInstance(pathList: List<ScanItem>, startOffset: Long, overwrite: Boolean, resetOnStart: Boolean) =
            ImportProgressDialog().withParams(pathList, startOffset, overwrite, resetOnStart)
    }

    /**
     * Returns this same instance so it can be chained from newInstance; it must run before the
     * view is created, because onViewCreated reads these fields.
     */
    fun withParams(
        pathList: List<ScanItem>,
        startOffset: Long,
        overwrite: Boolean,
        resetOnStart: Boolean,
    ) = apply {
        this.pathList = pathList
        this.startOffset = startOffset
        this.overwrite = overwrite
        this.resetOnStart = resetOnStart
    }

    /**
     * The listener gets DISMISS for IMPORT first; dismissAllowingStateLoss lets the dialog close
     * even after the state has been saved.
     */
    private fun dismissAndNotify() {
        listener?.onStatusChanged(OperationType.IMPORT, TransferStatus.DISMISS)
        dismissAllowingStateLoss()
    }

    /**
     * Only a finished DELETE status closes this dialog; all other types and unfinished statuses
     * are ignored.
     */
    override fun onStatusChanged(type: OperationType, status: TransferStatus) {
        if (type == OperationType.DELETE && status.isFinished())
            dismissAndNotify()
    }

    private fun observeViewModel() {
        // The observers are tied to viewLifecycleOwner, so they stop with the view and are added
        // again if it is recreated; percent drives both the text and the bar, with animation off.
        viewModel.progressLiveData.observe(viewLifecycleOwner) { progress ->
            binding.titleText.setText("${progress.fileCount}/${progress.folderCount}")
            binding.extraText.setText("${progress.totalText}/${progress.usedText}")
            binding.detailText.setText("${progress.percent}%")
            binding.progressBar.setProgressCompat(progress.percent, false)
        }
        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            binding.subtitleText.setText(it)
        }
        // After the views are updated, each status, including unhandled ones that are only logged,
        // is forwarded to the listener.
        viewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            when (status) {
                TransferStatus.RUNNING -> {
                    binding.footerText.setText(ResourceIdsTertiary.status_running)
                    binding.actionButton.setText(ResourceIdsTertiary.button_cancel)
                    binding.group.visibility = View.VISIBLE
                    binding.animationView.visibility = View.GONE
                    binding.subtitleText.gravity = Gravity.START
                }

                TransferStatus.COMPLETED -> {
                    binding.footerText.setText(ResourceIdsTertiary.status_completed)
                    binding.actionButton.setText(ResourceIdsTertiary.button_finish)
                    binding.group.visibility = View.GONE
                    binding.animationView.setAnimation("lock_success.json")
                    // The success animation starts at frame 45 instead of frame 0.
                    binding.animationView.setMinFrame(45)
                    binding.animationView.visibility = View.VISIBLE
                    binding.subtitleText.gravity = Gravity.CENTER
                }

                TransferStatus.ERROR -> {
                    binding.footerText.setText(ResourceIdsTertiary.status_error)
                    binding.actionButton.setText(ResourceIdsTertiary.button_finish)
                    binding.group.visibility = View.GONE
                    binding.animationView.setAnimation("error.json")
                    binding.animationView.visibility = View.VISIBLE
                    binding.subtitleText.gravity = Gravity.CENTER
                }

                TransferStatus.CANCELLED -> {
                    binding.footerText.setText(ResourceIdsTertiary.status_cancelled)
                    binding.actionButton.setText(ResourceIdsTertiary.button_finish)
                    binding.group.visibility = View.GONE
                    // CANCELLED uses the same error animation as ERROR.
                    binding.animationView.visibility = View.VISIBLE
                    binding.animationView.setAnimation("error.json")
                    binding.subtitleText.gravity = Gravity.CENTER
                }

                else -> {
                    AppLogger.error("Invalid status -> %s", status)
                }
            }
            listener?.onStatusChanged(OperationType.IMPORT, status)
        }

        binding.actionButton.setOnClickListener {
            handleConfirm()
        }
    }

    private fun handleConfirm() {
        // A missing status counts as INIT, and isActive decides whether the button cancels.
        val currentStatus = viewModel.statusLiveData.value ?: TransferStatus.INIT
        if (currentStatus.isActive()) {
            viewModel.cancel()
        } else if (viewModel.pendingUris.size > 0) {
            DeleteFilesDialog.forSdFiles(viewModel.pendingUris)
                .show(childFragmentManager, null)
            requireDialog().hide()
        } else {
            dismissAndNotify()
        }
    }

    override fun onAttach(context: Context) {
        // A parent fragment takes precedence over the activity; if neither implements BackupHost,
        // listener stays null and no notifications are sent.
        when {
            parentFragment is BackupHost ->
                listener = parentFragment as BackupHost

            context is BackupHost ->
                listener = context
        }
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The transparent window background means only the card layout is visible.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LoadingCardBinding.bind(view)
        // Back presses and outside taps cannot close the dialog, so the action button is the only
        // way out.
        setCancelable(false)
        observeViewModel()
        // hasStatus keeps a surviving view model from starting the import again when the view is
        // recreated; markFinishing, when requested, runs before importAll.
        if (viewModel.hasStatus().not()) {
            if (resetOnStart) viewModel.markFinishing()
            viewModel.importAll(pathList, startOffset, overwrite)
        }
        // Loads a native ad into frameLayout under the tag "importTask".
        NativeAdManager.loadNativeInFragment(this, binding.frameLayout, "importTask")
    }
}
