/*
 * Connects a Google account to Drive storage and then opens CloudActivity. A button click opens
 * the account picker through pickEmail, and handleEmailPicked passes the chosen address to
 * requestDriveScope. If the DRIVE_APPDATA scope is missing, requestDriveScope launches a consent
 * screen through drivePermissionHelper, whose result reaches connectDriveAccount via
 * handleDriveLoginResult; if the scope is already granted, it calls connectDriveAccount directly.
 * Both launcher callbacks share one mutable email holder that is created in onCreate.
 * connectDriveAccount verifies the account by reading its quota and listing files, and only then
 * saves the connection state.
 */
package piano.vault.hide.photos.videos.privacy.locker.cloudSync.activity

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.binding.DetailBinding
import utils.AppUtils
import app.cloud.drive.CloudSyncManager
import app.dialogs.LoaderDialogs
import app.vault.ui.BaseActivity
import app.vault.ui.PermissionHelper
import ads.nativead.NativeAdManager
import cloudstorage.CloudStorageInfo
import cloudstorage.CloudStorageLoader
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import logging.AppLogger

class StartCloudActivity : BaseActivity() {

    private lateinit var binding: DetailBinding
    /**
     * Launches the account picker. Like drivePermissionHelper, it is registered in onCreate
     * because AndroidX refuses registration once the activity is started.
     */
    lateinit var pickEmail: ActivityResultLauncher<Intent>
    lateinit var drivePermissionHelper: ActivityResultLauncher<Intent>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        NativeAdManager.loadNative(this, binding.container, "startCloud")
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
        binding.button.setOnClickListener(this::onPickEmailClick)

        // A mutable holder captured by both launcher lambdas, so the Drive login callback sees the
        // address chosen in the earlier picker callback. It starts from the "email" extra, which
        // handleEmailPicked also overwrites.
        val email = Ref.ObjectRef<String?>()
        email.element = intent.getStringExtra("email")

        // Register activity result launchers
        pickEmail = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleEmailPicked(email, result)
        }

        drivePermissionHelper = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleDriveLoginResult(email, result)
        }

        // Requests storage permission before any Drive work; the callback passed here closes the
        // screen through finishFromCallback.
        val itemList = mutableListOf(PermissionHelper.storagePermission)
        PermissionHelper.requestFromActivity(this, null, {
            finishFromCallback()
        }, *itemList.toTypedArray())

    }

    private fun finishFromCallback() {
        finish()
    }

    private fun onNavigationClick(v: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onPickEmailClick(v: View) {
        // The picker opens only when checkPlayServices returns true.
        if (!CloudSyncManager.checkPlayServices(this)) return

        try {
            // A null picker intent becomes a NullPointerException here; that and any launch
            // failure fall into the catch, which asks the user to choose a Google account.
            val intent = AppUtils.getAccountPickerIntent()!!
            pickEmail.launch(intent)
        } catch (e: Exception) {
            AppUtils.showShortToast(this, R.string.choose_google_account)
        }
    }

    private fun handleEmailPicked(email: Ref.ObjectRef<String?>, result: ActivityResult) {
        try {
            val data = result.data
            // A cancelled picker or an empty result ends the flow silently, and no scope request
            // is made.
            if (result.resultCode != RESULT_OK || data == null) return

            // A result without an account name throws, and the catch below only logs it.
            val selectedEmail = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
                ?: throw IllegalStateException("invalid email")

            intent.putExtra("email", selectedEmail)
            email.element = selectedEmail

            requestDriveScope(selectedEmail)
        } catch (e: Exception) {
            AppLogger.logException(e)
        }
    }

    /**
     * Shows a loader and disables the button while the check runs off the main thread. A null
     * email fails at the !! inside runCatching and takes the failure path.
     */
    fun connectDriveAccount(email: String?) {
        val dialog = LoaderDialogs.createTransparentDialog(this, this)

        lifecycleScope.launch {
            binding.button.isEnabled = false
            binding.button.setText(R.string.verifying_and_syncing)

            runCatching {
                withContext(Dispatchers.IO) {
                    val service = CloudSyncManager.getDriveService(email!!)
                    // Asks Drive only for the storageQuota field.
                    val about = service.about().get().setFields("storageQuota").execute()
                    // Usage is the sum of the listed file sizes; for example, files of 100, 200
                    // and 300 bytes give 600. The preferences below are written only if both
                    // remote calls succeed.
                    val usage = CloudSyncManager.listCloudFiles(service).sumOf { it.getSize() }

                    // Save preferences
                    PreferenceStore.putString("cloudEmail", email)
                    PreferenceStore.putBoolean("isDriveConnected", true)

                    AppLogger.logInfo("About : %s", about)
                    CloudStorageInfo(usage, about)
                }
            }.onSuccess { info ->
                AppUtils.showLongToast(this@StartCloudActivity, R.string.drive_connected_successfully)
                // On success, it publishes the new storage info, schedules a sync and replaces
                // this screen with CloudActivity.
                CloudStorageLoader.update(info)
                SyncServiceWorker.scheduleSync(false, false)

                startActivity(Intent(this@StartCloudActivity, CloudActivity::class.java))
                finish()
            }.onFailure { e ->
                binding.button.isEnabled = true
                binding.button.setText(R.string.connect_google_drive)

                AppUtils.showLongToast(
                    this@StartCloudActivity,
                    if (AppUtils.hasInternet())
                        R.string.something_went_wrong
                    else
                        R.string.no_internet_available
                )

                AppLogger.logError(e, "Drive error : ")
            }.also {
                // Runs after either branch, so the loader is dismissed on success and on failure.
                dialog.dismiss()
            }
        }
    }

    private fun handleDriveLoginResult(email: Ref.ObjectRef<String?>, result: ActivityResult) {
        try {
            val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            // Throws ApiException when sign-in did not succeed. The returned account is not used;
            // the connection uses the email held in the shared holder.
            task.getResult(ApiException::class.java)

            connectDriveAccount(email.element)
        } catch (e: ApiException) {
            AppLogger.logError(e, "Drive login failed")
            handleDriveLoginError(e)
        } catch (e: Exception) {
            AppLogger.logError(e, "Drive login failed with unknown error")
            AppUtils.showShortToast(this, R.string.something_went_wrong)
        }
    }

    private fun handleDriveLoginError(exception: ApiException) {
        // Known status codes get specific messages. For any other code, a toast appears only when
        // Play services are unavailable, and otherwise nothing is shown.
        when (exception.statusCode) {
            CommonStatusCodes.CANCELED, GoogleSignInStatusCodes.SIGN_IN_CANCELLED -> {
                AppUtils.showShortToast(this, R.string.drive_login_cancelled)
            }

            CommonStatusCodes.NETWORK_ERROR -> {
                AppUtils.showShortToast(this, R.string.google_drive_needs_an_internet_connection)
            }

            CommonStatusCodes.INVALID_ACCOUNT -> {
                AppUtils.showShortToast(this, R.string.invalid_google_drive_api_key_or_setup)
            }

            else -> {
                if (!CloudSyncManager.checkPlayServices(this)) {
                    AppUtils.showShortToast(this, R.string.google_play_services_error)
                }
            }
        }
    }

    fun requestDriveScope(email: String) {
        AppLogger.logInfo("Selected email : %s", email)

        // Builds an account of type "com.google" from the address so that granted scopes can be
        // checked without a sign-in screen. If DRIVE_APPDATA is already granted, the consent step
        // is skipped.
        val signInAccount = GoogleSignInAccount.fromAccount(Account(email, "com.google"))
        if (!GoogleSignIn.hasPermissions(signInAccount, Scope(DriveScopes.DRIVE_APPDATA))) {
            val build = GoogleSignInOptions.Builder()
                .requestScopes(Scope(DriveScopes.DRIVE_APPDATA))
                .setAccountName(email)
                .build()

            val client = GoogleSignIn.getClient(this, build)
            val signInIntent = client.signInIntent

            drivePermissionHelper.launch(signInIntent)
        } else {
            connectDriveAccount(email)
        }
    }
}
