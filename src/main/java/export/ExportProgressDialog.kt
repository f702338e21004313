/*
 * Shows a card that cannot be cancelled by back or outside taps. It reports an export run by
 * ExportViewModel. The user can cancel the export or close the card. The items and tag given to
 * create are stored on the instance and passed to the view model in onViewCreated. The export
 * starts right away unless StorageUtils.checkWriteAccess returns true; in that case a confirm
 * dialog is shown first, and the DeleteDialogListener callbacks onRetry and onFileChosen start it.
 * Each state change resets the card's texts and visibility and is passed to the BackupHost found
 * in onAttach.
 */
package export

import app.file.db.FileInfo
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.binding.LoadingCardBinding
import app.cloud.drive.StorageUtils
import app.delete2.BackupHost
import app.delete2.DeleteDialogListener
import app.delete2.TransferStatus
import app.dialogs.BaseDialogFragment
import app.dialogs.ConfirmDialogFactory
import logging.AppLogger
import operation.OperationType
import piano.vault.hide.photos.videos.privacy.R
import ads.nativead.NativeAdManager

class ExportProgressDialog : BaseDialogFragment(), DeleteDialogListener {

    private lateinit var binding: LoadingCardBinding
    private val viewModel: ExportViewModel by viewModels()
    private var listener: BackupHost? = null
    /**
     * These two fields are filled only through create, before the fragment is shown. They are read
     * in onViewCreated.
     */
    private var selectedItems: List<FileInfo>? = null
    private var exportTag: String? = null

    /**
     * Returns this so that create can build and set up the dialog in one expression.
     */
    private fun setExportArgs(items: List<FileInfo>, tag: String?): ExportProgressDialog {
        selectedItems = items
        exportTag = tag
        return this
    }

    private fun observeViewModel() {
        viewModel.progress.observe(viewLifecycleOwner) { p ->
            binding.titleText.text = "${p.fileCount}/${p.folderCount}"
            binding.detailText.text ="${p.percent}%"
            binding.extraText.text = "${p.totalText}/${p.usedText}"
            // Passing false sets the value without animating, so the bar jumps straight to the new
            // percent.
            binding.progressBar.setProgressCompat(p.percent, false)
        }

        viewModel.message.observe(viewLifecycleOwner) { msg ->
            binding.subtitleText.text = msg
        }

        // RUNNING shows the progress group and a Cancel button. The three finished states hide the
        // group, play an animation, centre the subtitle and switch the button to Close. They
        // differ only in footer text and animation file.
        viewModel.state.observe(viewLifecycleOwner) { status ->
            when (status) {
                TransferStatus.RUNNING -> {
                    binding.footerText.setText(R.string.dont_close_the_app)
                    binding.actionButton.setText(R.string.cancel)
                    binding.animationView.isVisible = false
                    binding.group.isVisible = true
                    binding.subtitleText.gravity = Gravity.START
                }

                TransferStatus.CANCELLED -> {
                    binding.footerText.setText(R.string.export_cancel_msg)
                    binding.actionButton.setText(R.string.close)
                    binding.animationView.isVisible = true
                    binding.group.isVisible = false
                    binding.animationView.setAnimation("error.json")
                    binding.subtitleText.gravity = Gravity.CENTER
                }

                TransferStatus.ERROR -> {
                    binding.footerText.setText(R.string.export_error_msg)
                    binding.actionButton.setText(R.string.close)
                    binding.animationView.isVisible = true
                    binding.group.isVisible = false
                    binding.animationView.setAnimation("error.json")
                    binding.subtitleText.gravity = Gravity.CENTER
                }

                TransferStatus.COMPLETED -> {
                    binding.footerText.setText(R.string.export_complete_msg)
                    binding.actionButton.setText(R.string.close)
                    binding.animationView.isVisible = true
                    binding.group.isVisible = false
                    binding.animationView.setAnimation("unlock_success.json")
                    binding.subtitleText.gravity = Gravity.CENTER
                }

                else -> AppLogger.warn("Invalid status -> %s", status)
            }
            // This runs after the when, so a status that falls into the logging branch is still
            // passed to the listener. A null status throws here.
            listener?.onStatusChanged(OperationType.EXPORT, status!!)
        }

        binding.actionButton.setOnClickListener { onPrimaryAction() }
    }

    private fun onPrimaryAction() {
        // A missing state counts as INIT. Whether it is active decides what the button does:
        // cancel the export, or close the dialog.
        val state = viewModel.state.value ?: TransferStatus.INIT
        if (state.isActive()) {
            viewModel.cancel()
        } else {
            // DISMISS goes to the host before the dialog closes. After that an interstitial is
            // requested from the activity.
            listener?.onStatusChanged(OperationType.EXPORT, TransferStatus.DISMISS)
            dismiss()
            NativeAdManager.showInterstitial(requireActivity(), "exportDoneClick")
        }
    }

    override fun onRetry() {
        // A retry first points the export back at StorageUtils.getPianoFilesPath() and then starts
        // it again.
        viewModel.targetDir = StorageUtils.getPianoFilesPath()
        viewModel.startExport()
    }

    /**
     * The chosen uri is not used. The export starts with whatever target the view model already
     * has.
     */
    override fun onFileChosen(uri: Uri?) {
        viewModel.startExport()
    }

    override fun onAttach(context: Context) {
        // Keeps the previous listener when neither the parent nor the context is a host
        val parent = parentFragment
        // A parent fragment that is a host wins over an activity that is one.
        if (parent is BackupHost) {
            listener = parent
        } else if (context is BackupHost) {
            listener = context
        }
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background means only the inflated card's own shape is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoadingCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        viewModel.prepare(exportTag, selectedItems)
        observeViewModel()
        // The viewModels() instance can outlive the view. This check keeps a recreated view from
        // starting a second export over one already running.
        if (!viewModel.isRunning()) {
            if (StorageUtils.checkWriteAccess(selectedItems, exportTag)) {
                ConfirmDialogFactory.newInstance(false).show(childFragmentManager, null)
            } else {
                viewModel.startExport()
            }
        }
        // The native ad goes into the card's frame whichever branch was taken above.
        NativeAdManager.loadNativeInFragment(this, binding.frameLayout, "exportTask")
    }

    companion object {
        /**
         * treeUri is kept as exportTag. Both it and items reach the view model and the
         * write-access check.
         */
        fun create(items: List<FileInfo>, treeUri: String?): ExportProgressDialog =
            ExportProgressDialog().setExportArgs(items, treeUri)
    }
}
