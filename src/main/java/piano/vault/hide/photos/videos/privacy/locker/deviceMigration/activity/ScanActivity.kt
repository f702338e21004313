package piano.vault.hide.photos.videos.privacy.locker.deviceMigration.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.binding.BarcodeCaptureBinding
import utils.AppUtils
import app.res.ResourceIdsQuaternary
import app.res.ResourceIdsTertiary
import app.vault.ui.BaseActivity
import app.vault.ui.PermissionHelper
import logging.AppLogger
import sl.a_2
import sl.c_2
import java.util.concurrent.atomic.AtomicBoolean

class ScanActivity : BaseActivity(), a_2 {

    // Makes sure only the first scanned code opens the next screen
    private val resultHandled = AtomicBoolean()
    private lateinit var binding: BarcodeCaptureBinding

    /**
     * Passing true overrides attributes the base theme already set, each time the theme is read.
     */
    override fun getTheme() =
        super.getTheme().apply { applyStyle(ResourceIdsQuaternary.Theme_App_Full, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setStatusBarColor2(this, Color.BLACK)
        AppUtils.setNavigationBarColor2(this, Color.BLACK)
        super.onCreate(savedInstanceState)
        binding = BarcodeCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
        // Both camera and storage are required; without either the screen closes before the
        // scanner starts.
        if (PermissionHelper.hasPermissions(Manifest.permission.CAMERA, PermissionHelper.storagePermission)) {
            startScanner()
        } else {
            AppUtils.showShortToast(this, ResourceIdsTertiary.permissionRequired)
            finish()
        }
    }

    fun startScanner() {
        with(binding) {
            barcodeView.setStatusText("")
            barcodeView.b(this@ScanActivity)
            // In multi-window mode the notes and toolbar are hidden and the scanner view keeps the
            // rest.
            val visible = !isInMultiWindowMode
            tvNote1.isVisible = visible
            tvNote2.isVisible = visible
            toolbar.isVisible = visible
        }
        lifecycle.a(object : DefaultLifecycleObserver {
            override fun n(owner: LifecycleOwner) {
                binding.barcodeView.h()
            }

            override fun p(owner: LifecycleOwner) {
                binding.barcodeView.f()
            }
        })
    }

    override fun C1(result: c_2) {
        try {
            val uri = result.e().toUri()
            // A code without a host throws here, is logged below, and scanning continues.
            val address = checkNotNull(uri.host) { "host cannot be null" }
            // The host is checked before the flag is set, so an unusable code does not block a
            // later valid one.
            if (!resultHandled.getAndSet(true)) {
                val intent = Intent(this, NewDeviceActivity::class.java)
                intent.putExtra("ipAddress", address)
                // This is -1 when the scanned URI has no port.
                intent.putExtra("port", uri.port)
                startActivity(intent)
                finish()
            }
        } catch (e: Exception) {
            AppLogger.d(e, "Scan error")
        }
    }

    override fun a0(resultPoints: List<*>): Unit = Unit

    private fun onNavigationClick(view: View) {
        this@ScanActivity.onBackPressedDispatcher.l()
    }
}
