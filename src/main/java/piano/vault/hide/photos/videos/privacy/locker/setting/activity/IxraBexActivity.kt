/*
 * Shows a toolbar switch for the face-down lock and keeps three things in step when it changes:
 * the in-memory flag on MyApplication.instance, the stored "faceDown" preference, and whether
 * LockController is started or stopped. onCreate sets the image and the switch from the in-memory
 * flag, and the image is shown only while the feature is off.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.binding.SwitchRowBinding
import app.binding.ToolbarImageBinding
import app.ixrabex.LockController
import app.res.ViewIds
import app.vault.ui.BaseActivity
import ads.nativead.NativeAdManager
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

/**
 * Face-down lock setting screen.
 */
class IxraBexActivity : BaseActivity() {
    private lateinit var binding: ToolbarImageBinding

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        binding = ToolbarImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        NativeAdManager.loadNative(
            this,
            binding.frameContainer,
            "ixraBex"
        )

        binding.toolbar.setNavigationOnClickListener { this.onBackClick(it) }

        updateIcon()
        setupSwitch()
    }

    private fun onBackClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun setupSwitch() {
        val item = binding.toolbar.getMenu().findItem(ViewIds.faceDownToggle)
        // Throws if the faceDownToggle menu item has no action view, so the menu layout must give
        // it one that SwitchRowBinding can bind.
        val view = item.getActionView()!!
        val toggleBinding = SwitchRowBinding.bind(view)
        val onIt = MyApplication.instance.faceDown
        // The saved state is set before the listener is attached, so restoring it does not start
        // or stop the lock.
        toggleBinding.toggleSwitch.setChecked(onIt)
        toggleBinding.toggleSwitch.setOnCheckedChangeListener { buttonView, isChecked -> this.onFaceDownChanged(buttonView, isChecked) }
    }

    private fun onFaceDownChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The in-memory flag is written first because updateIcon reads that flag, not the
        // preference.
        MyApplication.instance.faceDown = isChecked
        PreferenceStore.putBoolean("faceDown", isChecked)
        updateIcon()
        if (isChecked) {
            LockController.startLock()
        } else {
            LockController.stopLock()
        }
    }

    private fun updateIcon() {
        val onIt = MyApplication.instance.faceDown
        binding.image.setVisibility(if (!onIt) View.VISIBLE else View.GONE)
    }
}
