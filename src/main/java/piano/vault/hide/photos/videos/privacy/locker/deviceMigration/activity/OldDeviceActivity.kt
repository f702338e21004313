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

/**
 * Text at 55, 81 and 95 is built by concatenation, which this suppression allows.
 */
@SuppressLint("SetTextI18n")
class OldDeviceActivity : BaseActivity() {

    val viewModel: TransferViewModel2 by viewModels()
    private lateinit var binding: DetailCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without storage permission no observers are registered and the screen closes after the
        // toast.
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
                    binding.pbLoading.visibility = View.GONE
                    // Dismissing the error dialog finishes this screen, since no QR code can be
                    // shown.
                    LoaderDialogs.showDismissDialog(this, this, ::finish)
                }

                UiState.LoadingState -> {
                    binding.pbLoading.visibility = View.VISIBLE
                }

                is UiState.SuccessState -> {
                    binding.pbLoading.visibility = View.GONE
                    binding.image.setImageBitmap(it.data.barcode)
                    binding.hint.text = getString(ResourceIdsTertiary.networkNameLabel) + it.data.networkName
                }
            }
        }
    }

    fun observeTransferState() {
        binding.actionButton.setOnClickListener(::onActionClick)
        viewModel.clientState.observe(this) {
            // These two toggle together: Stopped shows only the barcode panel, and every other
            // state shows only the transfer card.
            binding.cvTransferFiles.isGone = it is Result.Stopped
            binding.clBarcode.isVisible = it is Result.Stopped
            when (it) {
                Result.Started -> binding.status.setText(ResourceIdsTertiary.startedStatus)
                Result.Stopped -> binding.status.setText(ResourceIdsTertiary.scanBarcodeStatus)
                Result.Idle -> {
                    binding.status.setText(ResourceIdsTertiary.idleStatus)
                    binding.actionButton.setText(ResourceIdsTertiary.finishAction)
                }

                Result.Empty -> {
                    binding.status.setText(ResourceIdsTertiary.emptyStatus)
                    binding.subheadline.setText(ResourceIdsTertiary.emptyDetails)
                    binding.actionButton.setText(ResourceIdsTertiary.finishAction)
                }

                is Result.Count -> {
                    binding.headline.text = "${it.current}/${it.total}"
                    // Integer percentage rounded down, e.g. 3 of 8 files gives 300 / 8 = 37.
                    val progress = it.current * 100 / it.total
                    binding.progressBarSecondary.p(progress, true)
                }

                is Result.Success -> {
                    binding.status.setText(ResourceIdsTertiary.successStatus)
                    binding.actionButton.setText(ResourceIdsTertiary.finishAction)
                }
            }
        }
        viewModel.transferProgress.observe(this) {
            // The offset is shown as a percent, so the bar and the text read the same value.
            binding.progressBar.progress = it.offset.toInt()
            binding.subheadline.text = it.name
            binding.body.text = it.offset.toString() + "%"
            binding.caption.text = it.progressText
        }
    }

    private fun onActionClick(view: View) {
        // Idle, Empty and Success are the states whose button reads finish, so a tap just closes
        // the screen.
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

    private fun onNavigationClick(view: View) {
        this@OldDeviceActivity.onBackPressedDispatcher.l()
    }
}
