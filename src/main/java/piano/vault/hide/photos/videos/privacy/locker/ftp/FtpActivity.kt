/*
 * Shows a screen that starts or stops FtpService with a switch, displays the address to connect to
 * with a copy button, shows four characters of the server user name, and opens a code scanner.
 * Each status posted to the shared FtpStatusLiveData goes through bindStatus, which swaps the
 * visible sections and re-syncs the switch. Turning the switch needs the storage permission before
 * the service is started or stopped. The scan button needs the camera permission before
 * ScannerActivity is launched with the address.
 */
package piano.vault.hide.photos.videos.privacy.locker.ftp

import ads.nativead.NativeAdManager
import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import app.binding.SettingsBinding3
import utils.AppUtils
import app.cloud.drive.ServiceUtils
import app.res.ResourceIdsTertiary
import app.vault.ui.BaseActivity
import app.vault.ui.PermissionHelper
import androidx.core.app.NotificationManagerCompat
import net.mirarex.HotspotConfig
import app.server.Server

class FtpActivity : BaseActivity(),
    CompoundButton.OnCheckedChangeListener {

    private lateinit var binding: SettingsBinding3


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SettingsBinding3.inflate(layoutInflater)
        setContentView(binding.root)
        NativeAdManager.loadNative(
            this, binding.container,
            "ftpBottom"
        )

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.toggle.setOnCheckedChangeListener(this)

        // With this activity as the owner, bindStatus runs only while the screen is started, and
        // it runs on the latest status when the screen becomes active; nothing is bound until a
        // status has been posted.
        FtpStatusLiveData.instance
            .observe(this, FtpObserver { status: HotspotConfig ->
                bindStatus(status)
            })
    }

    /**
     * Runs on every status change, so the click listeners set here replace the earlier ones each
     * time. When enabled, sectionTwo is shown and sectionOne and iconTertiary are hidden; when
     * disabled, the reverse.
     */
    private fun bindStatus(status: HotspotConfig) {
        binding.toggle.text = getString(
            if (status.isEnabled) ResourceIdsTertiary.ftp_switch_on
            else ResourceIdsTertiary.ftp_switch_off
        )
        binding.sectionOne.setVisibility(
            if (!status.isEnabled) View.VISIBLE
            else View.GONE
        )
        binding.iconTertiary.setVisibility(
            if (!status.isEnabled) View.VISIBLE
            else View.GONE
        )
        binding.sectionTwo.setVisibility(
            if (status.isEnabled) View.VISIBLE
            else View.GONE
        )
        // The address comes from AppUtils, not from the status, so it is the same whichever status
        // is shown.
        val address = AppUtils.websiteUrl
        binding.labelText1.text = address
        binding.labelText1.setVisibility(View.VISIBLE)
        binding.iconSecondary.setOnClickListener { v: View? ->
            copyAddress(this, address, v)
        }

        binding.labelText6.text = status.label
        binding.labelText6.setVisibility(View.VISIBLE)

        // Update the switch without triggering onCheckedChanged
        binding.toggle.setOnCheckedChangeListener(null)
        binding.toggle.setChecked(status.isEnabled)
        binding.toggle.setOnCheckedChangeListener(this)

        binding.actionButton.setOnClickListener { v: View? ->
            onScanClicked(
                this, address, v
            )
        }
        showPinDigits()
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // Without the storage permission the switch is reset before asking for it
        if (!PermissionHelper.hasPermissions(
                PermissionHelper.storagePermission
            )
        ) {
            // Detaching the listener first keeps this reset from calling onCheckedChanged again.
            compoundButton.setOnCheckedChangeListener(null)
            compoundButton.setChecked(false)
            compoundButton.setOnCheckedChangeListener(this)
        }
        // The callback uses the isChecked value captured here, not the switch's current state.
        PermissionHelper.requestFromActivity(this, {
            toggleService(this, isChecked)
        }, null,
            PermissionHelper.storagePermission
        )
    }

    private fun onScanClicked(activity: FtpActivity, address: String, v: View?) {
        activity.requestScanner(address)
    }

    /**
     * ScannerActivity checks this permission again and closes itself without it.
     */
    fun requestScanner(address: String) {
        PermissionHelper.requestFromActivity(this, {
            startScanner(
                this,
                address
            )
        }, null,
            Manifest.permission.CAMERA
        )
    }

    // Shows the first four characters of the user name, one per field
    fun showPinDigits() {
        try {
            // A user name shorter than four characters makes an index throw, and the exception is
            // swallowed: for "ab" the first two fields get a and b, and the last two keep their
            // previous text.
            val pin = Server.userName ?: "      "
            binding.labelText2.text = pin[0].toString()
            binding.labelText3.text = pin[1].toString()
            binding.labelText4.text = pin[2].toString()
            binding.labelText5.text = pin[3].toString()
        } catch (_: Exception) {
        }
    }

    companion object {
        private fun copyAddress(activity: BaseActivity, address: String, v: View?) {
            AppUtils.copyToClipboard(
                activity,
                address
            )
        }

        private fun startScanner(activity: BaseActivity, address: String) {
            // ScannerActivity reads this "ipAddress" extra for its title.
            activity.startActivity(
                Intent(activity, ScannerActivity::class.java)
                    .putExtra("ipAddress", address)
            )
        }

        /**
         * Starting and stopping both go through startServiceCompat, and the extra tells the
         * service which: shouldStart false sends stopSelf true.
         */
        private fun toggleService(activity: BaseActivity, shouldStart: Boolean) {
            ServiceUtils.startServiceCompat(
                activity,
                Intent(activity, FtpService::class.java)
                    .putExtra("stopSelf", !shouldStart)
            )
            if (shouldStart) {
                // Notification permission is requested only when starting, and only when
                // notifications are not enabled.
                if (!NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                    PermissionHelper.requestFromActivity(
                        activity,
                        null,
                        null,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                }
            }
        }
    }
}
