/*
 * Shows a non-cancelable dialog that tracks a backup through the view model's message, progress
 * and state LiveData. On attach it finds a host, preferring the parent fragment over the activity,
 * and reports each state change and the dismissal to it. The single action button opens a
 * confirmation that cancels the transfer through the view model while the transfer is active.
 * Otherwise the button closes the dialog.
 */
package app.restore

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.ProgressCardBinding
import utils.AppUtils
import app.dialogs.BaseDialogFragment
import app.delete2.BackupHost
import app.delete2.TransferStatus
import logging.AppLogger
import operation.OperationType
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class BackupProgressFragment : BaseDialogFragment(ResourceIdsPrimary.dialog_backup_progress) {

    private lateinit var binding: ProgressCardBinding

    private val viewModel: BackupRestoreViewModel by viewModels()

    private var listener: BackupHost? = null
    /**
     * Holds the cancel confirmation so a finished state can close it and repeated taps don't stack
     * copies.
     */
    private var dialog: AlertDialog? = null

    override fun onAttach(context: Context) {
        val parent: Fragment? = parentFragment
        if (parent is BackupHost) {
            listener = parent
        } else if (context is BackupHost) {
            listener = context
        }
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses and outside touches can't close the dialog, so closing goes through the
        // action button or a finished or cancelled state.
        this.isCancelable = false

        binding = ProgressCardBinding.bind(view)

        viewModel.message.observe(this) { message ->
            binding.subtitleText.text = message
        }

        // A value of 0 switches the bar to indeterminate; 40, for example, gives a determinate bar
        // at 40.
        viewModel.progress.observe(this) { progress ->
            binding.progressBar.isIndeterminate = progress == 0
            binding.progressBar.progress = progress!!
        }

        viewModel.state.observe(this) { state ->
            when (state) {
                TransferStatus.RUNNING -> {
                    binding.valueText.setText(ResourceIdsTertiary.status_in_progress)
                    binding.progressBar.show()
                    binding.titleText.setText(ResourceIdsTertiary.cancel_backup)
                    binding.subtitleText.gravity = Gravity.CENTER
                }
                TransferStatus.COMPLETED -> {
                    binding.valueText.setText(ResourceIdsTertiary.status_completed)
                    binding.progressBar.hide()
                    binding.titleText.setText(ResourceIdsTertiary.close)
                    binding.subtitleText.gravity = Gravity.START
                }
                TransferStatus.ERROR -> {
                    binding.valueText.setText(ResourceIdsTertiary.status_failed)
                    binding.progressBar.hide()
                    binding.titleText.setText(ResourceIdsTertiary.close)
                    binding.subtitleText.gravity = Gravity.START
                }
                // The overridden dismiss reports DISMISS to the host first. The line after the
                // when then reports CANCELLED, so the host sees DISMISS before CANCELLED.
                TransferStatus.CANCELLED -> {
                    AppUtils.showShortToast(requireContext(), ResourceIdsTertiary.backup_cancelled)
                    dismiss()
                }
                else ->
                    AppLogger.logWarning("Invalid status -> %s")
            }
            // Closes an open confirmation once the transfer has finished, so a stale prompt can't
            // cancel a completed or failed backup.
            if (state.isFinished() && dialog?.isShowing == true) dialog?.dismiss()
            listener?.onStatusChanged(OperationType.BACKUP, state)
        }

        binding.titleText.setOnClickListener(::onActionButtonClick)
    }

    /**
     * Every path that closes this dialog passes here, so the host is always told after the dialog
     * is gone.
     */
    override fun dismiss() {
        super.dismiss()
        listener?.onStatusChanged(OperationType.BACKUP, TransferStatus.DISMISS)
    }

    // Asks for confirmation while the transfer can still be cancelled, otherwise closes the dialog.
    fun showConfirmDialog() {
        if (dialog?.isShowing == true) return
        // Before the view model has posted any state, the choice falls back to whether INIT counts
        // as active.
        if (viewModel.state.value?.isActive() ?: TransferStatus.INIT.isActive()) {
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIdsTertiary.cancel_backup)
                .setMessage(ResourceIdsTertiary.cancel_backup_confirmation)
                .setPositiveButton(ResourceIdsTertiary.dialog_confirm, ::onPositiveClick)
                .setNegativeButton(ResourceIdsTertiary.dialog_decline, null)
                .show()
        } else {
            dismiss()
        }
    }

    /**
     * The outcome isn't handled here; it comes back as a new state through the state observer.
     */
    fun onPositiveClick(di: DialogInterface, which: Int) {
        viewModel.cancel()
    }

    fun onActionButtonClick(v: View) {
        showConfirmDialog()
    }

    companion object {

        /**
         * Stores the path in the arguments under the key "backupPath", which the fragment keeps
         * across recreation.
         */
        fun newInstance(backupPath: String): BackupProgressFragment {
            val dialog = BackupProgressFragment()
            val args = Bundle()
            args.putString("backupPath", backupPath)
            dialog.arguments = args
            return dialog
        }

    }
}
