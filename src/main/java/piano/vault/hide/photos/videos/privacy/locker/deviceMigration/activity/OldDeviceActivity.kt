/*
 * Runs the sending side of a device migration screen. It checks storage permission, then observes
 * three LiveData streams from TransferViewModel2 for as long as the activity lives. serverState
 * drives a loading spinner, the QR image and the network name, or an error dialog that closes the
 * screen. clientState switches the status text, the button label and which card is visible, while
 * transferProgress fills the per-file progress labels. The main button reads the current
 * clientState to decide between finishing and asking to cancel.
 */
package piano.vault.hide.photos.videos.privacy.locker.deviceMigration.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.binding.DetailCardBinding
import utils.AppUtils
import app.dialogs.LoaderDialogs
import app.files.Result
import app.res.ResourceIdsTertiary
import app.transfer.TransferViewModel2
import app.vault.ui.BaseActivity
import app.vault.ui.PermissionHelper
import app.vault.ui.UiState
import app.vault.ui.WifiShareInfo

@SuppressLint("SetTextI18n")
class OldDeviceActivity : BaseActivity() {

    val viewModel: TransferViewModel2 by viewModels()
    private lateinit var binding: DetailCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Observers and click handlers are attached only when storage permission is already held;
        // nothing here requests it, so without it the user sees a toast and the screen closes at
        // once.
        if (PermissionHelper.hasPermissions(PermissionHelper.storagePermission)) {
            binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
            observeQrState()
            observeTransferState()
        } else {
            AppUtils.showShortToast(this, ResourceIdsTertiary.permissionRequired)
            this.finish()
        }
    }

    fun observeQrState() {
        viewModel.serverState.observe(this) {
            when (it) {
                is UiState.ErrorState -> {
                    binding.circularProgressIndicator.visibility = View.GONE
                    // The dialog gets finish as its callback, so an error state ends the screen
                    // instead of retrying.
                    LoaderDialogs.showDismissDialog(this, this, ::finish)
                }

                UiState.LoadingState -> {
                    binding.circularProgressIndicator.visibility = View.VISIBLE
                }

                is UiState.SuccessState -> {
                    binding.circularProgressIndicator.visibility = View.GONE
                    binding.cardImage.setImageBitmap((it.data as WifiShareInfo).barcode)
                    binding.fifthLabel.text = getString(ResourceIdsTertiary.networkNameLabel) + (it.data as WifiShareInfo).networkName
                }
            }
        }
    }

    fun observeTransferState() {
        binding.mainButton.setOnClickListener(::onActionClick)
        viewModel.clientState.observe(this) {
            // Both lines run on every emission, so the QR card is hidden and the constraint layout
            // shown only while the state is Stopped, and they swap back for any other state.
            binding.card.isGone = it is Result.Stopped
            binding.constraintLayout.isVisible = it is Result.Stopped
            when (it) {
                Result.Started -> binding.statusText.setText(ResourceIdsTertiary.startedStatus)
                Result.Stopped -> binding.statusText.setText(ResourceIdsTertiary.scanBarcodeStatus)
                Result.Idle -> {
                    binding.statusText.setText(ResourceIdsTertiary.idleStatus)
                    binding.mainButton.setText(ResourceIdsTertiary.finishAction)
                }

                Result.Empty -> {
                    binding.statusText.setText(ResourceIdsTertiary.emptyStatus)
                    binding.secondLabel.setText(ResourceIdsTertiary.emptyDetails)
                    binding.mainButton.setText(ResourceIdsTertiary.finishAction)
                }

                is Result.Count -> {
                    binding.firstLabel.text = "${it.current}/${it.total}"
                    // Truncated integer percentage: current 3 of total 8 gives 300 / 8 = 37.
                    val progress = it.current * 100 / it.total
                    binding.secondaryProgressIndicator.setProgress(progress, true)
                }

                is Result.Success -> {
                    binding.statusText.setText(ResourceIdsTertiary.successStatus)
                    binding.mainButton.setText(ResourceIdsTertiary.finishAction)
                }
            }
        }
        viewModel.transferProgress.observe(this) {
            // offset is used directly as a percent value, both for the bar and for the text label.
            binding.progressIndicator.progress = it.offset.toInt()
            binding.secondLabel.text = it.name
            binding.thirdLabel.text = it.offset.toString() + "%"
            binding.fourthLabel.text = it.getProgressText()
        }
    }

    private fun onActionClick(view: View) {
        // Idle, Empty and Success close the screen. Any other value, including null before the
        // first emission, opens the cancel dialog, whose confirm action calls restartTransfer.
        when (viewModel.clientState.value) {
            is Result.Idle, is Result.Empty, is Result.Success -> finish()
            else -> LoaderDialogs.showCancelMigrationDialog(this, this) {
                restartTransfer()
            }
        }
    }

    private fun restartTransfer() {
        viewModel.reportReady()
    }

    /**
     * Sends the toolbar arrow through the back dispatcher so any registered back callbacks run, as
     * they would for a system back press.
     */
    private fun onNavigationClick(view: View) {
        this@OldDeviceActivity.onBackPressedDispatcher.onBackPressed()
    }
}
