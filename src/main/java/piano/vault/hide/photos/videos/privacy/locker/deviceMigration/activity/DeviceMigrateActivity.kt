/*
 * Entry screen for device migration that loads a native ad into its frame and sends two list
 * entries to other screens. Tapping the title view requests storage and camera permissions with a
 * lambda that opens ScanActivity. Tapping the subtitle requests storage only, with a lambda that
 * opens OldDeviceActivity. Both routes go through PermissionHelper, so onClick never starts an
 * activity directly.
 */
package piano.vault.hide.photos.videos.privacy.locker.deviceMigration.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.ToolbarListBinding2
import app.res.ViewIds
import app.vault.ui.BaseActivity
import app.vault.ui.PermissionHelper
import ads.nativead.NativeAdManager

class DeviceMigrateActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ToolbarListBinding2.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val adLayout = binding.frameLayout
        NativeAdManager.loadNative(this, adLayout,"deviceMigration")
        // Toolbar navigation goes through the back dispatcher, so any registered back callbacks
        // run instead of a plain finish.
        binding.toolbar.setNavigationOnClickListener(View.OnClickListener { view: View -> onNavigationClick(view) })
        binding.titleView.setOnClickListener(this)
        binding.subtitleView.setOnClickListener(this)
    }

    private fun onNavigationClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == ViewIds.toolbarListTitle) {
            PermissionHelper.requestFromActivity(this, { this.openScanScreen() }, null, PermissionHelper.storagePermission, Manifest.permission.CAMERA)
        } else if (id == ViewIds.toolbarListSubtitle) {
            PermissionHelper.requestFromActivity(this, { this.openOldDeviceScreen() }, null, PermissionHelper.storagePermission)
        }
    }

    private fun openOldDeviceScreen() {
        startActivity(Intent(this, OldDeviceActivity::class.java))
    }

    private fun openScanScreen() {
        startActivity(Intent(this, ScanActivity::class.java))
    }
}
