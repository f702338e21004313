/*
 * Shows device and SD card storage figures from StorageStatsViewModel and offers three actions:
 * move device files to the SD card, move SD card files to the important-dir path, or export all
 * files to a folder. onCreate checks the storage permission first, then loads an ad and observes
 * statsData. The observer fills the text views on success and closes the screen on error. onClick
 * reads the latest statsData value each time and acts only on a success state, handing the work to
 * MoveSdDialog or ExportProgressDialog.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding.DialogCardsBinding
import utils.AppUtils
import app.cloud.drive.StorageUtils
import app.cloud.drive.Throttle
import app.files.viewmodel.StorageStatsViewModel
import app.res.ResourceIdsTertiary
import app.res.ViewIds
import app.synofen.ui.MoveSdDialog
import app.vault.ui.BaseActivity
import app.vault.ui.Callback
import app.vault.ui.PermissionHelper
import app.vault.ui.StorageScanResult
import app.vault.ui.UiState
import ads.nativead.NativeAdManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import export.ExportProgressDialog
import text.TextHelper
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper
import java.io.File

/**
 * SD card transfer screen — observes [StorageStatsViewModel] for the device-vs-sdcard
 * statistics and lets the user move / export files.
 */
class SdManageActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: DialogCardsBinding

    /**
     * Created lazily through viewModels(), so it is scoped to this activity and kept across
     * configuration changes.
     */
    private val viewModel: StorageStatsViewModel by viewModels()

    /**
     * All three click targets share this one instance, so a tap is dropped whenever isNotDue
     * reports true, whichever target was tapped.
     */
    private val clickThrottle = Throttle()

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun showTransferDialog(state: UiState?) {
        // The SD root is looked up when the user confirms the warning, not when the button was
        // tapped.
        val targetPath = StorageUtils.findImportantDirRoot(this)
        if (targetPath == null) {
            AppUtils.showShortToast(this, ResourceIdsTertiary.storageUnavailable)
            return
        }
        // The cast holds because the only caller passes the state onClick already checked as a
        // SuccessState; the file list comes from that snapshot, not from the latest statsData
        // value.
        val files = ((state as UiState.SuccessState).data as StorageScanResult).deviceFiles
        // findImportantDirRoot can return null; that case returns above with a toast.
        val dialog: MoveSdDialog = MoveSdDialog.create(files, targetPath)
        dialog.show(supportFragmentManager, null)
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        binding = DialogCardsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { this.onBackClick(it) }
        binding.thirdCard.setOnClickListener(this)
        binding.firstButton.setOnClickListener(this)
        binding.secondButton.setOnClickListener(this)

        val permissions = arrayOf<String>(
            PermissionHelper.storagePermission
        )
        // The ad and the observer are set up only when the storage permission is held; otherwise
        // the screen shows a toast and finishes.
        if (PermissionHelper.hasPermissions(*permissions)) {
            NativeAdManager.loadNative(
                this, binding.frameLayout, "sdManager"
            )
            viewModel.statsData.observe(this) { state: UiState? ->
                if (state == UiState.LoadingState) {
                    return@observe
                }

                if (state is UiState.ErrorState) {
                    AppUtils.showShortToast(this, ResourceIdsTertiary.storageUnavailable)
                    finish()
                } else if (state is UiState.SuccessState) {
                    val data = state.data as StorageScanResult
                    binding.statusView.setText(data.deviceInfo.totalText)
                    binding.labelView.setText(data.deviceInfo.usedText)
                    binding.titleView.setText(data.deviceInfo.freeText)
                    binding.messageView.setText(data.sdcardInfo.totalText)
                    binding.hintView.setText(data.sdcardInfo.usedText)

                    binding.valueView.setText(data.sdcardInfo.freeText)
                    // Each count is formatted into text such as "(12 files)" for a list of 12
                    // files.
                    binding.subtitleView.setText(
                        String.format(
                            "(%s files)",
                            data.deviceFiles.size
                        )
                    )
                    binding.captionView.setText(
                        String.format(
                            "(%s files)",
                            data.sdFiles.size
                        )
                    )
                }
            }
        } else {
            AppUtils.showShortToast(this, ResourceIdsTertiary.storageUnavailable)
            finish()
        }
    }

    override fun onClick(v: View) {
        if (clickThrottle.isNotDue()) return
        val state = viewModel.statsData.getValue()
        // Any state other than success, including null before the first value arrives, falls
        // through to the data-not-ready toast.
        if (state is UiState.SuccessState) {
            val data = state.data as StorageScanResult
            val viewId = v.getId()
            if (viewId == ViewIds.dialogThirdCard) {
                // SD files come first in the export list, followed by device files, so 3 SD and 5
                // device files give the dialog 8 entries.
                val mergedFiles = data.sdFiles + data.deviceFiles
                if (mergedFiles.isEmpty()) {
                    AppUtils.showShortToast(this, ResourceIdsTertiary.noFilesToExport)
                } else if (TextHelper.isBlankOrNull(viewModel.rootPath)) {
                    AppUtils.showShortToast(this, ResourceIdsTertiary.exportPathMissing)
                } else {
                    // Files are exported into a PianoFiles folder under the view model's rootPath,
                    // which the check above requires to be non-blank.
                    val target = File(viewModel.rootPath, "PianoFiles")
                    val dialog = ExportProgressDialog.create(
                        mergedFiles,
                        target.getPath()
                    )
                    dialog.show(supportFragmentManager, null)
                }
            } else if (viewId == ViewIds.dialogFirstButton) {
                if (data.deviceFiles.isEmpty()) {
                    AppUtils.showShortToast(this, ResourceIdsTertiary.noFilesToMove)
                } else {
                    // Moving to the SD card requires the warning to be confirmed, and cancelling
                    // drops the move.
                    showSdWarning {
                        this.showTransferDialog(state)
                    }
                }
            } else if (viewId == ViewIds.dialogSecondButton) {
                if (data.sdFiles.isEmpty()) AppUtils.showShortToast(this, ResourceIdsTertiary.noFilesToMove)
                else {
                    // Moving SD files back skips the warning and goes straight to the dialog, with
                    // StorageUtils.getImportantDirPath as the target.
                    val dialog = MoveSdDialog.create(
                        data.sdFiles,
                        StorageUtils.getImportantDirPath()
                    )
                    dialog.show(supportFragmentManager, null)
                }
            }
        } else {
            AppUtils.showShortToast(this, ResourceIdsTertiary.dataNotReady)
        }
    }

    private fun showSdWarning(onMove: Callback) {
        // Only the positive button runs onMove; the negative button has no listener and just
        // dismisses the dialog.
        val dlg = MaterialAlertDialogBuilder(this)
            .setTitle(ResourceIdsTertiary.sdWarningTitle).setMessage(
                "When the app is uninstalled, files moved to an SD card may be lost. " +
                        "To avoid this risk, keep files on your device's internal storage."
            )
            .setPositiveButton(
                "Move Anyway"
            ) { dialog: DialogInterface?, which: Int -> onMove.invoke() }
            .setNegativeButton(ResourceIdsTertiary.cancel, null)
            .show()
        LeakHelper.bindDialogToLifecycle(this, dlg)
    }
}
