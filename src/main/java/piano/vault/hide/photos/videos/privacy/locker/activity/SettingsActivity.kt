/*
 * Builds the settings screen: onCreate inflates the layout, loads a native ad, routes toolbar and
 * row clicks to this activity, and restores switch and banner states from PreferenceStore. Row
 * taps in onClick either open another screen, run a storage-permission-gated action, or toggle one
 * of two switches. Toggling fires the switch listener, so a row tap and a direct switch tap store
 * the same preference. darkModeSwitch holds the "isFinger" flag and notifySwitch holds
 * "isDarkTheme". Each switch gets its stored value before its listener is attached, so restoring
 * state writes nothing back.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import ads.nativead.NativeAdManager
import analytics.AppAnalytics
import app.binding.SettingsBinding2
import utils.AppUtils
import app.cloud.drive.IntentLauncher
import app.cloud.drive.StorageUtils
import app.dialogs.LoaderDialogs
import app.res.ResourceIdsTertiary
import app.res.ViewIds
import app.vault.ui.BaseActivity
import app.vault.ui.PermissionHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.appcompat.app.AppCompatDelegate
import piano.vault.hide.photos.videos.privacy.locker.deviceMigration.activity.DeviceMigrateActivity
import piano.vault.hide.photos.videos.privacy.locker.feedback.FeedbackActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.activity.AdvanceSettingActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.activity.BackupRestoreActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.activity.ChangePasswordActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.activity.FindLostFileActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.activity.PasswordRecoveryActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.activity.IxraBexActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.activity.SdManageActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

class SettingsActivity : BaseActivity(), View.OnClickListener {
    lateinit var binding: SettingsBinding2


    /**
     * Records the dismissal under "isPasswordTipShowed", which onCreate reads to keep the header
     * hidden on later visits, and hides the header at once.
     */
    private fun hidePasswordTip(v: View?) {
        PreferenceStore.putBoolean("isPasswordTipShowed", true)
        binding.header.root.visibility = View.GONE
    }

    /**
     * Reached only as the grant callback of the storage permission request in onClick, so the
     * backup screen opens only once access is given.
     */
    private fun openBackupRestore() {
        startActivity(Intent(this, BackupRestoreActivity::class.java))
    }

    /**
     * Sends the toolbar navigation tap through the back dispatcher, so any registered back
     * callbacks run just as they do for the system back key.
     */
    private fun goBack(v: View?) {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Returns true for every item, so each menu click counts as handled. Only the important-file
     * item acts, showing a dialog with this activity as both arguments.
     */
    private fun handleMenuItem(item: MenuItem): Boolean {
        if (item.itemId == ViewIds.importantFileMenuItem) {
            LoaderDialogs.showImportantFileDialog(this, this)
        }
        return true
    }

    /**
     * Listener of darkModeSwitch. It stores the new state as "isFinger" on every change: a direct
     * tap, a row tap through toggle(), or a programmatic isChecked change made after the listener
     * is attached.
     */
    private fun saveFingerprintSetting(buttonView: CompoundButton, isChecked: Boolean) {
        PreferenceStore.putBoolean("isFinger", isChecked)
    }

    /**
     * Listener of notifySwitch. It runs on the main thread and waits 200 ms before storing
     * "isDarkTheme" and applying the night mode. For example, checking the switch stores true and
     * selects mode 2 about 200 ms later.
     */
    private fun onDarkThemeChanged(buttonView: CompoundButton, isChecked: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            PreferenceStore.putBoolean("isDarkTheme", isChecked)
            // Night mode: 2 = dark, 1 = light
            AppCompatDelegate.setDefaultNightMode(if (isChecked) 2 else 1)
        }
    }

    /**
     * Shows or hides the fingerprint row (row3) from the biometric check. Success shows the row
     * and loads the stored "isFinger" into darkModeSwitch. No hardware only hides the row. Any
     * other result also unchecks and disables the switch. onCreate calls this before attaching the
     * switch listener, so these changes are not stored then; a call made later would store them
     * through saveFingerprintSetting.
     */
    fun updateFingerprintVisibility() {
        val biometricStatus = AppUtils.getAuthenticatorResult(this)
        when (biometricStatus) {
            androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS -> {
                binding.row3.visibility = View.VISIBLE
                val isFout = PreferenceStore.getBoolean("isFinger")
                binding.darkModeSwitch.isChecked = isFout
            }

            androidx.biometric.BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                binding.row3.visibility = View.GONE
            }

            else -> {
                binding.row3.visibility = View.GONE
                binding.darkModeSwitch.isChecked = false
                binding.darkModeSwitch.isEnabled = false
            }
        }
    }

    /**
     * Chooses the branch by matching the view id against ViewIds constants; ids with no branch do
     * nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.changePasswordItem -> {
                val intent = Intent(this, ChangePasswordActivity::class.java)
                intent.putExtra("fromReset", true)
                startActivity(intent)
            }

            ViewIds.passwordRecoveryItem -> {
                startActivity(Intent(this, PasswordRecoveryActivity::class.java))
            }


            ViewIds.fingerprintItem -> {
                // toggle() flips the switch and fires its listener, so this row tap stores the
                // flipped "isFinger" value just as tapping the switch does.
                binding.darkModeSwitch.toggle()
            }

            ViewIds.advanceSettingItem -> {
                startActivity(Intent(this, AdvanceSettingActivity::class.java))
            }

            ViewIds.darkThemeItem -> {
                // Flipping notifySwitch runs onDarkThemeChanged, so a row tap changes the theme
                // after the same 200 ms delay.
                binding.notifySwitch.toggle()
            }

            ViewIds.findLostFileItem -> {
                startActivity(Intent(this, FindLostFileActivity::class.java))
            }

            ViewIds.backupRestoreItem -> {
                // The backup screen opens only after storage permission is granted. The denial
                // callback is null, so a refusal leaves the user on this screen.
                PermissionHelper.requestFromActivity(
                    this,
                    { openBackupRestore() },
                    null,
                    PermissionHelper.storagePermission
                )
            }

            ViewIds.deviceMigrateItem -> {
                startActivity(Intent(this, DeviceMigrateActivity::class.java))
            }

            ViewIds.sdManageItem -> {
                startActivity(Intent(this, SdManageActivity::class.java))
            }

            ViewIds.ixraBexItem -> {
                startActivity(Intent(this, IxraBexActivity::class.java))
            }

            ViewIds.feedbackItem -> {
                startActivity(Intent(this, FeedbackActivity::class.java))
            }

            ViewIds.privacyPolicyItem -> {
                // Logs the analytics event before leaving the app for the external privacy page.
                AppAnalytics.instance.logPrivacyPolicy()
                AppUtils.openUrl(this, "https://app-maker.example/privacy-policy.html")
            }

            ViewIds.launcherItem -> {
                IntentLauncher.openHomeSettings(this)
            }

            ViewIds.versionItem -> {
                // Formats the versionFormat resource with 24 as its argument; the footer text is
                // set separately in onCreate.
                AppUtils.showShortToastText(
                    this,
                    this.getString(ResourceIdsTertiary.versionFormat, 24)
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit, so it must be assigned before any line below uses it; reading it
        // earlier throws.
        binding = SettingsBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        // Load native ad
        NativeAdManager.loadNative(
            this,
            binding.frame,
            "settings"
        )

        // Setup toolbar
        binding.toolbar.setNavigationOnClickListener { v: View? -> this.goBack(v) }
        // Menu clicks go through handleMenuItem, which consumes every item.
        binding.toolbar.setOnMenuItemClickListener { item: MenuItem -> this.handleMenuItem(item) }

        // Setup click listeners
        binding.summaryText.setOnClickListener(this)
        // All these views share onClick, and each acts only if its id matches one of the ViewIds
        // branches there.
        binding.label3.setOnClickListener(this)
        binding.row3.setOnClickListener(this)
        binding.value3.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.row2.setOnClickListener(this)
        binding.note2.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.label2.setOnClickListener(this)
        binding.note3.setOnClickListener(this)
        binding.value2.setOnClickListener(this)
        binding.hintText.setOnClickListener(this)
        binding.row4.setOnClickListener(this)
        binding.caption3.setOnClickListener(this)
        // Visible only when StorageUtils reports an external directory, so its click is reachable
        // only on such devices.
        binding.caption3.visibility =
            if (StorageUtils.hasExternalDir(this)) View.VISIBLE else View.GONE


        // Fixed display text, independent of the versionFormat toast in onClick.
        binding.footerText.text = "24.0"

        // Fingerprint row state
        updateFingerprintVisibility()

        // Setup checked states
        binding.darkModeSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            saveFingerprintSetting(
                buttonView, isChecked
            )
        }
        // An unset "isDarkTheme" reads as true, so on a first launch this switch shows checked. It
        // is set before the listener below is attached, so restoring it does not rerun
        // onDarkThemeChanged.
        binding.notifySwitch.isChecked = PreferenceStore.getBoolean("isDarkTheme", true)
        binding.notifySwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onDarkThemeChanged(
                buttonView, isChecked
            )
        }

        // Show/hide password tip
        binding.header.root.visibility =
            if (!PreferenceStore.getBoolean("isPasswordTipShowed")) View.VISIBLE else View.GONE


        // Dismiss button of the tip header, shown only while the tip flag is unset.
        binding.header.button.setOnClickListener { v: View? -> hidePasswordTip(v) }
    }

}
