/*
 * Shows backup progress in a dialog that the user cannot close by touching outside it or pressing
 * back, and redraws it from three values observed on BackupViewModel: message, progress and state.
 * Each state change updates the status text, the visibility of the progress bar and the label of
 * the title button, then passes the state on to a BackupHost found when the fragment attaches.
 * Tapping the title asks the user to confirm cancelling while the state is active, and otherwise
 * closes the fragment. Every dismissal reports DISMISS to the host.
 */
package app.backup

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Gravity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import piano.vault.hide.photos.videos.privacy.R
import utils.AppUtils
import app.binding.ProgressCardBinding
import app.delete2.BackupHost
import app.delete2.TransferStatus
import app.dialogs.BaseDialogFragment
import operation.OperationType
import logging.AppLogger
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class BackupProgressFragment : BaseDialogFragment() {
    private lateinit var binding: ProgressCardBinding

    /**
     * Stays null if neither the parent fragment nor the context implements BackupHost, and every
     * host callback is then skipped.
     */
    private var host: BackupHost? = null

    /**
     * Scoped to this fragment by viewModels(), so the backup state lives only as long as the
     * fragment does.
     */
    private val viewModel: BackupViewModel by viewModels()
    /**
     * Kept so that showStatusDialog does not stack a second confirmation and so that the state
     * observer can close it.
     */
    private var dialog: AlertDialog? = null


    companion object {
        fun newInstance(backupPath: String?): BackupProgressFragment {
            val fragment = BackupProgressFragment()
            val args = Bundle()
            args.putString("backupPath", backupPath)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Only asks the view model to cancel; the fragment closes later, when the observer receives
     * CANCELLED.
     */
    private fun onPositiveClicked(dialog: DialogInterface, which: Int) {
        viewModel.cancel()
    }

    private fun onBackupButtonClicked(view: View) {
        showStatusDialog()
    }

    private fun showStatusDialog() {
        if (dialog?.isShowing == true)
            return
        // Before any state has been posted, the null value is treated as INIT.
        val state = viewModel.state.value ?: TransferStatus.INIT

        // While the operation is still active, ask before cancelling it
        if (state.isActive())
            this.dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.cancel_backup)
                .setMessage(R.string.cancel_backup_confirmation)
                .setPositiveButton(R.string.yes) { dialog, which -> onPositiveClicked(dialog, which) }
                .setNegativeButton(R.string.no, null)
                .show()
        else
            dismiss()
    }

    /**
     * The host is told only after the dialog has been dismissed.
     */
    override fun dismiss() {
        super.dismiss()

        host?.onStatusChanged(
            OperationType.BACKUP,
            TransferStatus.DISMISS
        )
    }

    override fun onAttach(context: Context) {
        // A parent fragment is checked before the activity context.
        if (this.parentFragment is BackupHost)
            host = this.parentFragment as BackupHost
        else if (context is BackupHost)
            host = context

        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ProgressCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Prevent dismissal by touching outside or back pressing
        isCancelable = false

        viewModel.message.observe(this) {
            binding.subtitleText.text = it
        }

        viewModel.progress.observe(this) {
            binding.progressBar.setProgressCompat(it, true)
        }

        // For CANCELLED the order is: show a toast, call dismiss() (which sends DISMISS), then
        // forward CANCELLED below. The host therefore receives DISMISS before CANCELLED.
        viewModel.state.observe(this) { state ->

            when (state) {
                TransferStatus.RUNNING -> {
                    binding.valueText.setText(R.string.backup_running)
                    binding.progressBar.setVisibility(View.VISIBLE)
                    binding.titleText.setText(R.string.cancel_backup)
                    binding.subtitleText.gravity = Gravity.CENTER
                }

                TransferStatus.COMPLETED -> {
                    binding.valueText.setText(R.string.backup_completed)
                    binding.progressBar.setVisibility(View.GONE)
                    binding.titleText.setText(R.string.close)
                    binding.subtitleText.gravity = Gravity.START
                }

                TransferStatus.ERROR -> {
                    binding.valueText.setText(R.string.backup_failed)
                    binding.progressBar.setVisibility(View.GONE)
                    binding.titleText.setText(R.string.close)
                    binding.subtitleText.gravity = Gravity.START
                }

                TransferStatus.CANCELLED -> {
                    AppUtils.showShortToast(requireContext(), R.string.backup_cancelled)
                    dismiss()
                }

                else -> AppLogger.error("Invalid state -> %s", state)
            }

            // Close the cancel confirmation once the operation has finished
            if (state.isFinished() && dialog?.isShowing == true)
                // Using !! is fine here because isShowing was checked on the same object just
                // before.
                dialog!!.dismiss()

            host?.onStatusChanged(OperationType.BACKUP, state)
        }

        // The title text works as the action button, labelled cancel while running and close once
        // the backup has completed or failed.
        binding.titleText.setOnClickListener { v -> onBackupButtonClicked(v) }
    }
}
