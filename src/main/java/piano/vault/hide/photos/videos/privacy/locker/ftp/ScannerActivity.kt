/*
 * Scans barcodes with the camera. It sends the first code read, with the current address, port and
 * token, over the socket that FtpService holds. It closes itself after sending, after a send
 * error, when the camera permission is missing, or when the shared status reports the server as
 * disabled. The camera preview is resumed and paused along with the activity's lifecycle.
 */
package piano.vault.hide.photos.videos.privacy.locker.ftp

import android.Manifest
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.binding.BarcodeScanBinding
import utils.AppUtils
import logging.AppLogger
import app.res.ResourceIdsQuaternary
import app.res.ResourceIdsTertiary
import app.vault.ui.BaseActivity
import app.vault.ui.PermissionHelper
import io.socket.client.Socket as WebEventSink
import java.lang.ref.Reference
import net.mirarex.HotspotConfig
import app.server.Server
import org.json.JSONObject
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import java.util.concurrent.atomic.AtomicBoolean

class ScannerActivity : BaseActivity(), BarcodeCallback {
    /**
     * Set on the first barcodeResult; getAndSet makes the check and the set one step, so only one
     * result is sent per screen.
     */
    private val resultSent = AtomicBoolean()
    private lateinit var binding: BarcodeScanBinding

    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        // The true flag lets scanner_theme override values already set in the base theme.
        theme.applyStyle(ResourceIdsQuaternary.scanner_theme, true)
        return theme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppUtils.setStatusBarColor2(this, Color.BLACK)
        AppUtils.setNavigationBarColor2(this, Color.BLACK)
        super.onCreate(savedInstanceState)
        binding = BarcodeScanBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the permission, the activity closes before the scanner or the status observer is
        // set up.
        if (!PermissionHelper.hasPermissions(Manifest.permission.CAMERA)) {
            AppUtils.showShortToast(this, ResourceIdsTertiary.camera_permission_required)
            finish()
            return
        }
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        val address = getIntent().getStringExtra("ipAddress")
        // A missing extra gives a null address, which String.format renders as "null".
        binding.titleText.text = String.format(getString(ResourceIdsTertiary.scanner_address_format), address)
        setupScanner()

        // Leave the scanner once the server is no longer running
        FtpStatusLiveData.instance
            .observe(this, ScannerObserver { status: HotspotConfig ->
                if (!status.isEnabled) finish()
            })
    }

    private fun showScanError() {
        AppUtils.showShortToast(this, ResourceIdsTertiary.scan_failed)
        finish()
    }

    private fun setupScanner() {
        binding.barcodeView.setStatusText("")
        // Continuous decoding keeps reporting codes, which is why barcodeResult guards against
        // repeats.
        binding.barcodeView.decodeContinuous(this)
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
        // Only the first scanned code is sent
        if (resultSent.getAndSet(true)) return
        AppLogger.log("Sending result to web...")
        sendResult(result.getText())
    }

    override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
    }

    private fun sendResult(id: String) {
        try {
            // If no status has been posted yet, a default HotspotConfig supplies the address and
            // port.
            val status = FtpStatusLiveData.instance.statusOrDefault
            val response = JSONObject()
                .put("id", id)
                .put("address", status.address)
                .put("port", status.mode)
                .put("token", Server.token)
                .toString()
            val socketRef: Reference<WebEventSink>? = FtpService.socketRef
            // With no socket reference, or one already cleared, nothing is emitted, but the
            // activity still finishes.
            if (socketRef != null) {
                val sink: WebEventSink? = socketRef.get()
                sink?.emit("barcode", response)
            }
            finish()
        } catch (ignored: Exception) {
            // Any exception while building or emitting shows a toast and closes the screen.
            showScanError()
        }
    }
}
