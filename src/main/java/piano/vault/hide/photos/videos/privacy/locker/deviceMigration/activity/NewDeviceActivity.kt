/*
 * Shows a running migration by watching two LiveData streams from an activity-scoped
 * TransferViewModel. The state stream sets the status text and overall counter, and on Idle, Empty
 * or Success turns the main button into a close button. The progress stream updates the per-item
 * bar and labels. The main button then either finishes the screen or asks for confirmation before
 * stopping the transfer through the view model.
 */
package piano.vault.hide.photos.videos.privacy.locker.deviceMigration.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.binding.ProgressToolbarBinding
import app.dialogs.LoaderDialogs
import app.files.Result
import app.res.ResourceIdsTertiary
import app.transfer.TransferViewModel
import app.vault.ui.BaseActivity
import ads.nativead.NativeAdManager

@SuppressLint("SetTextI18n")
class NewDeviceActivity : BaseActivity() {
    private lateinit var binding: ProgressToolbarBinding
    /**
     * viewModels scopes the view model to this activity, so it survives configuration changes and
     * is shared by both observers and the click handler.
     */
    private val viewModel by viewModels<TransferViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProgressToolbarBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val adLayout = binding.frameContainer
        NativeAdManager.loadNative(this, adLayout,"newDevice")
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        binding.mainButton.setOnClickListener{ onActionClick(it)}

        viewModel.observeState().observe(this) { state ->
            when (state) {
                Result.Started -> {
                    binding.statusText.setText(ResourceIdsTertiary.migrationStarted)
                }

                Result.Stopped -> {
                    binding.statusText.setText(ResourceIdsTertiary.migrationStopped)
                }
                Result.Idle -> {
                    binding.statusText.setText(ResourceIdsTertiary.migrationIdle)
                    binding.mainButton.setText(ResourceIdsTertiary.close)
                }
                Result.Empty -> {
                    binding.statusText.setText(ResourceIdsTertiary.migrationEmpty)
                    binding.secondLabel.setText(ResourceIdsTertiary.migrationEmptyDetail)
                    binding.mainButton.setText(ResourceIdsTertiary.close)
                }
                is Result.Count -> {
                    binding.firstLabel.text = "${state.current}/${state.total}"
                    // Multiplying before dividing keeps integer precision: with current 3 and
                    // total 8, 3*100/8 gives 37, whereas 3/8*100 would give 0.
                    val progress: Int = state.current*100/state.total
                    binding.secondaryProgressIndicator.setProgress(progress, true)
                }
                is Result.Success -> {
                    binding.statusText.setText(ResourceIdsTertiary.migrationSuccess)
                    binding.mainButton.setText(ResourceIdsTertiary.close)
                }
                else -> {}
            }
        }
        // The offset is used both as the bar value and with a percent sign, so it is treated as a
        // 0–100 percentage for the current item.
        viewModel.observeProgress().observe(this) { info ->
            binding.progressIndicator.progress = info.offset.toInt()
            binding.secondLabel.text = info.name
            binding.thirdLabel.text = "${info.offset}%"
            binding.fourthLabel.text = info.getProgressText()
        }

    }

    private fun onNavigationClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onActionClick(view: View) {
        // The value may still be null before the first state arrives. Null matches none of the end
        // states, so that case shows the cancel dialog.
        val state = viewModel.observeState().value
        // In an end state the button closes the screen, otherwise a confirmation dialog is shown first.
        if (state is Result.Idle || state is Result.Empty || state is Result.Success) {
            finish()
        } else {
            // stopMigration is passed as the dialog's callback rather than called here, so the
            // transfer keeps running while the dialog is open.
            LoaderDialogs.showCancelMigrationDialog(this,this) {
                stopMigration()
            }
        }
    }

    /**
     * Stopping is delegated entirely to the view model, and this activity keeps no transfer state
     * of its own.
     */
    private fun stopMigration() {
        viewModel.observeClient()
    }
}
