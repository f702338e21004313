/*
 * Scans a QR code with the camera and hands the connection details in it to NewDeviceActivity.
 * After camera and storage permission are confirmed, the barcode view decodes continuously and
 * reports each hit to barcodeResult. A lifecycle observer resumes and pauses the camera along with
 * the activity. The first code whose text parses as a URI with a host wins, and later hits are
 * ignored.
 */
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
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import java.util.concurrent.atomic.AtomicBoolean

class ScanActivity : BaseActivity(), BarcodeCallback {

    // Makes sure only the first scanned code opens the next screen
    private val resultHandled = AtomicBoolean()
    private lateinit var binding: BarcodeCaptureBinding

    /**
     * Applies the full-screen style with force set to true, so it overrides matching attributes of
     * the base theme each time the theme is requested.
     */
    override fun getTheme() =
        super.getTheme().apply { applyStyle(ResourceIdsQuaternary.Theme_App_Full, true) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The bar colours are set before super.onCreate and before the layout is inflated.
        AppUtils.setStatusBarColor2(this, Color.BLACK)
        AppUtils.setNavigationBarColor2(this, Color.BLACK)
        super.onCreate(savedInstanceState)
        binding = BarcodeCaptureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)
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
            barcodeView.decodeContinuous(this@ScanActivity)
            // In multi-window mode the title, subtitle and toolbar are hidden, which leaves room
            // for the camera preview.
            val visible = !isInMultiWindowMode
            titleText.isVisible = visible
            subtitleText.isVisible = visible
            toolbar.isVisible = visible
        }
        // The observer is added only on the permitted path, so the camera view is never resumed
        // when permission was missing.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                binding.barcodeView.resume()
            }

            override fun onPause(owner: LifecycleOwner) {
                binding.barcodeView.pause()
            }
        })
    }

    override fun barcodeResult(result: BarcodeResult) {
        try {
            val uri = result.text.toUri()
            // A code without a host throws here and is only logged, so scanning carries on and
            // resultHandled stays false for the next code.
            val address = checkNotNull(uri.host) { "host cannot be null" }
            if (!resultHandled.getAndSet(true)) {
                val intent = Intent(this, NewDeviceActivity::class.java)
                intent.putExtra("ipAddress", address)
                intent.putExtra("port", uri.port)
                intent.putExtra("key", uri.getQueryParameter("key"))
                startActivity(intent)
                finish()
            }
        } catch (e: Exception) {
            AppLogger.d(e, "Scan error")
        }
    }

    /**
     * Candidate points are ignored, so no overlay is drawn for them.
     */
    override fun possibleResultPoints(resultPoints: List<ResultPoint>): Unit = Unit

    private fun onNavigationClick(view: View) {
        this@ScanActivity.onBackPressedDispatcher.onBackPressed()
    }
}
