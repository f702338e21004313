/*
 * Lets the user create, restore or delete one locked backup file whose path comes from
 * StorageUtils, with one button per action. onCreate closes the screen without storage permission,
 * then wires the three buttons to onClick. onClick opens a progress fragment or a dialog,
 * depending on whether the backup file exists right now. Restoring first compares the password
 * stored in the backup with the saved one before the restore fragment is shown. The delete button
 * stays visible only while the file exists; it is rechecked at startup, after a delete and when a
 * backup reported through BackupHost completes or fails.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.backup.BackupProgressFragment
import app.binding.ButtonBarrierBinding
import utils.AppUtils
import app.cloud.drive.HtmlFormatter
import app.cloud.drive.StorageUtils
import app.delete2.BackupHost
import app.delete2.DeleteDialogs
import app.delete2.TransferStatus
import app.dialogs.LoaderDialogs
import logging.AppLogger
import operation.OperationType
import app.res.ResourceIdsTertiary
import app.res.ViewIds
import app.restore.BackupProgressFragment as RestoreProgressFragment
import app.security.PasswordMatcher
import app.vault.ui.BaseActivity
import app.vault.ui.PermissionHelper
import ads.nativead.NativeAdManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper
import java.io.File

class BackupRestoreActivity : BaseActivity(), BackupHost, View.OnClickListener {

    private lateinit var binding: ButtonBarrierBinding
    /**
     * Fixed backup location, assigned in onCreate only after the permission check passes, so the
     * click handlers and status callback rely on onCreate having got that far.
     */
    private lateinit var backupFile: File

    /**
     * Operation types other than BACKUP are ignored, and only the completed or error states
     * recheck the file, so a finished backup shows the delete button.
     */
    override fun onStatusChanged(type: OperationType, status: TransferStatus) {
        if (type != OperationType.BACKUP) return
        if (status.isCompleted() || status.isError()) {
            updateDeleteButtonVisibility()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ButtonBarrierBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without storage permission the activity shows a toast and finishes before backupFile is
        // ever assigned.
        if (!PermissionHelper.hasPermissions(PermissionHelper.storagePermission)) {
            AppUtils.showLongToast(this, ResourceIdsTertiary.permissionRequired)
            finish()
            return
        }
        NativeAdManager.loadNative(this, binding.frameContainer, "backupRestore")
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.button1.setOnClickListener(this)
        binding.button2.setOnClickListener(this)
        binding.button3.setOnClickListener(this)
        backupFile = File(StorageUtils.getPvBackupLockedPath())
        updateDeleteButtonVisibility()
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.barrier_button_1 -> {
                // When a backup already exists, the user only gets a dialog naming it; the backup
                // fragment starts only when no file exists and the user confirms, so this button
                // does not start a backup over an existing file.
                if (backupFile.exists()) LoaderDialogs.showExistingBackupDialog(this, backupFile.name)
                else LoaderDialogs.showCreateBackupDialog(this, backupFile.path) { confirmed ->
                    if (confirmed) {
                        BackupProgressFragment.newInstance(backupFile.path)
                            .show(supportFragmentManager, null)
                    }
                }
            }

            ViewIds.barrier_button_2 -> {
                // Restore needs the file to be present; otherwise a dialog explains that no backup
                // was found.
                if (backupFile.exists()) showRestoreDialog()
                else showInvalidBackupDialog()
            }

            ViewIds.barrier_button_3 -> showDeleteDialog()
        }
    }

    private fun showInvalidBackupDialog() {
        // The message template receives the file name for two placeholders and is then rendered as
        // HTML.
        val msg =
            String.format(getString(ResourceIdsTertiary.noBackupMessage), backupFile.name, backupFile.name)
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(ResourceIdsTertiary.backupAndRestore)
            .setMessage(HtmlFormatter.fromHtml(msg))
            .setPositiveButton(ResourceIdsTertiary.ok, null)
            .show()
        LeakHelper.bindDialogToLifecycle(this, dialog)
    }

    private fun showRestoreDialog() {
        val msg = String.format(getString(ResourceIdsTertiary.restoreBackupMessage), backupFile.path)
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(ResourceIdsTertiary.backupAndRestore)
            .setMessage(HtmlFormatter.fromHtml(msg))
            .setPositiveButton(ResourceIdsTertiary.restore, onRestoreConfirmed())
            .setNegativeButton(ResourceIdsTertiary.cancel, null)
            .show()
        LeakHelper.bindDialogToLifecycle(this, dialog)
    }

    private fun showDeleteDialog() {
        val msg = String.format(getString(ResourceIdsTertiary.deleteBackupMessage), backupFile.path)
        val dialog = MaterialAlertDialogBuilder(this)
            .setTitle(ResourceIdsTertiary.backupAndRestore)
            .setMessage(HtmlFormatter.fromHtml(msg))
            .setPositiveButton(ResourceIdsTertiary.ok, onDeleteConfirmed())
            .setNegativeButton(ResourceIdsTertiary.cancel, null)
            .show()
        LeakHelper.bindDialogToLifecycle(this, dialog)
    }

    private fun onRestoreConfirmed(): DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
            restoreBackup()
        }

    private fun onDeleteConfirmed(): DialogInterface.OnClickListener =
        DialogInterface.OnClickListener { _: DialogInterface, _: Int ->
            AppUtils.showShortToast(
                this,
                if (backupFile.delete()) {
                    ResourceIdsTertiary.backupDeleted
                } else {
                    ResourceIdsTertiary.backupDeleteFailed
                },
            )
            // The delete button is hidden after either outcome, without checking again whether the
            // file still exists.
            binding.button3.visibility = View.GONE
        }

    private fun restoreBackup() {
        // Work is tied to lifecycleScope, so reading the backup password and the follow-up dialog
        // end with the activity's lifecycle.
        lifecycleScope.launch {
            try {
                val backedPassword = Crypto.readPasswordFromFile(
                    this@BackupRestoreActivity,
                    backupFile,
                )
                val currentPassword = PreferenceStore.getString("password")
                // When the passwords match, the restore starts at once; otherwise it starts only
                // if confirmDelete, given the backup's password, returns true.
                if (PasswordMatcher.matches(backedPassword, currentPassword)) {
                    RestoreProgressFragment
                        .newInstance(backupFile.path)
                        .show(supportFragmentManager, null)
                } else {
                    if (DeleteDialogs.confirmDelete(
                            this@BackupRestoreActivity,
                            backedPassword,
                            -1,
                        )
                    ) {
                        RestoreProgressFragment
                            .newInstance(backupFile.path)
                            .show(supportFragmentManager, null)
                    }
                }
            } catch (e: Exception) {
                // Any exception from reading the password or from the dialog is logged and shown
                // as a restore-failed toast, and the screen stays open.
                AppLogger.logError(e, "Restore error")
                AppUtils.showShortToast(
                    this@BackupRestoreActivity,
                    ResourceIdsTertiary.restoreFailed,
                )
            }
        }
    }

    /**
     * Called from onCreate and from onStatusChanged so the button follows the file's current
     * existence.
     */
    private fun updateDeleteButtonVisibility() {
        binding.button3.visibility =
            if (backupFile.exists()) View.VISIBLE else View.GONE
    }
}
