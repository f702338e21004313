/*
 * Shows the cloud-sync settings screen and keeps it in step with stored preferences, the sync
 * worker and the cloud quota data. onCreate restores the pause and Wi-Fi-only switches, then
 * attaches listeners. It asks for a storage refresh and registers lifecycle-bound observers that
 * draw storage usage, upload quota and worker status. Each switch change writes its preference and
 * reschedules the sync worker. Sign-out clears the stored connection, resets the drive service,
 * opens StartCloudActivity and queues a background logout for the previously saved email.
 */
package piano.vault.hide.photos.videos.privacy.locker.cloudSync.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.Spanned
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import chart.Segment
import cloudstorage.CloudInfoLiveData
import cloudstorage.CloudStorageLoader
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.vault.ui.BaseActivity
import app.vault.ui.PermissionHelper
import app.binding.CloudSettingsBinding
import app.binding.StatsPanelBinding
import app.dialogs.LoaderDialogs
import utils.AppUtils
import app.cloud.drive.CloudSyncManager
import app.cloud.drive.HtmlFormatter
import java.util.concurrent.atomic.AtomicInteger
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.service.DriveSignOutService
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper
import premium.PremiumManager
import piano.vault.hide.photos.videos.privacy.R
import androidx.core.widget.ImageViewCompat

/**
 * The activity is its own switch and toolbar-menu listener, so one onCheckedChanged tells the two
 * switches apart by view id.
 */
class CloudActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener, Toolbar.OnMenuItemClickListener {

    /* ---------------------------------------------------
       Initialization
    --------------------------------------------------- */

    private lateinit var binding: CloudSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CloudSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onNavigateClick(it) }
        binding.toolbar.setOnMenuItemClickListener(this)

        // Load stored preferences
        binding.secondSwitch.isChecked = PreferenceStore.getBoolean("isWifiOnly", false)
        // The saved value is applied before the listener is attached, so restoring it does not
        // write the preference back or schedule a sync.
        binding.secondSwitch.setOnCheckedChangeListener(this)

        binding.firstSwitch.isChecked = PreferenceStore.getBoolean("cloudPause", false)
        binding.firstSwitch.setOnCheckedChangeListener(this)

        binding.subtitleView.text = PreferenceStore.getString("cloudEmail")

        // Refresh cloud storage info
        CloudStorageLoader.refreshIfEmpty()
        observeStorage()
        observeSyncState()
        // The quota header reads preferences once here; it is refreshed again only by the upgrade
        // callback in onUpgradeClick.
        updateQuotaUi()

        binding.secondButton.setOnClickListener { onRemoveClick(it) }
        binding.firstButton.setOnClickListener { onUpgradeClick(it) }

        // The lambda finishes this activity whenever PermissionHelper invokes it.
        PermissionHelper.requestFromActivity(
            this,
            null,
            { finish() },
            PermissionHelper.storagePermission
        )
    }

    /* ---------------------------------------------------
       Toolbar Menu
    --------------------------------------------------- */

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the sync action triggers work, and returning false leaves every menu event
        // unconsumed.
        if (item.itemId == R.id.actionSync) {
            SyncServiceWorker.scheduleSync(false, false)
        }
        return false
    }

    /* ---------------------------------------------------
       Button Handlers
    --------------------------------------------------- */

    fun onStorageClick(countLiveData: LiveData<*>, view: View) {
        // The dialog is driven by the pending-backup LiveData built in observeSyncState; the
        // clicked view is not used.
        LoaderDialogs.showLiveDataDialog(this, this, countLiveData)
    }

    fun onNavigateClick(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    fun onRemoveClick(view: View) {
        showSignOutDialog()
    }

    fun onUpgradeClick(view: View) {
        // After an upgrade this reschedules sync with the second flag set and re-runs
        // updateQuotaUi, so the upgrade button and quota group swap visibility.
        PremiumManager.openUpgrade(this@CloudActivity) {
            SyncServiceWorker.scheduleSync(false, true)
            updateQuotaUi()
        }
    }

    /* ---------------------------------------------------
       Switch Handling
    --------------------------------------------------- */

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.cloudFirstSwitch -> {
                PreferenceStore.putBoolean("cloudPause", isChecked)
                // The pause state is also pushed into the worker's shared syncState, so its
                // observers react without reading the preference.
                SyncServiceWorker.syncState.value = isChecked
            }

            R.id.cloudSecondSwitch -> {
                PreferenceStore.putBoolean("isWifiOnly", isChecked)
            }
        }

        // This runs for either switch, after that switch's preference has been written.
        SyncServiceWorker.scheduleSync(false, false)
    }

    /* ---------------------------------------------------
       Sign-Out
    --------------------------------------------------- */

    private fun showSignOutDialog() {
        val dialog = MaterialAlertDialogBuilder(this)
            .setView(StatsPanelBinding.inflate(layoutInflater).root)
            .setPositiveButton(R.string.disconnect_google_drive) { dialog, which ->
                signOutCloud(dialog, which)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()

        // LeakHelper ties the dialog to this activity's lifecycle.
        LeakHelper.bindDialogToLifecycle(this, dialog)
    }
    private fun signOutCloud(dialog: DialogInterface, which: Int) {
        // The email is read before the next lines clear it, because enqueueLogout needs it at the
        // end.
        val email = PreferenceStore.getString("cloudEmail")

        // Clear cloud flags
        PreferenceStore.putBoolean("isDriveConnected", false)
        PreferenceStore.putString("cloudEmail", null)

        CloudSyncManager.resetDriveService()

        // Exit activity
        finish()
        // finish() does not stop this method, so the new activity still starts and the logout is
        // still enqueued with this context.
        startActivity(
            Intent(this, StartCloudActivity::class.java)
        )

        DriveSignOutService.enqueueLogout(this, email)
    }

    private fun observeSyncState() {
        val countLiveData = FileDatabase.backupDao.observeAll()
        val stateLiveData = SyncServiceWorker.observeSyncState(this)
        val clickListener = View.OnClickListener { v -> onStorageClick(countLiveData, v) }
        val countRef = AtomicInteger()

        // Both observers call updateStatus, so the label reflects the newest worker state together
        // with the newest pending count held in countRef.
        val updateStatus: (WorkInfo.State) -> Unit = { state ->
            AppLogger.log("Update status -> %s", state)
            binding.cloudStateImage.updateState(state, true, false)

            when (state) {
                // For example, RUNNING with 5 pending items shows the underlined syncing text with
                // "(5)"; with 0 it shows plain syncing text.
                WorkInfo.State.RUNNING -> {
                    if (countRef.get() > 0)
                        binding.statusView.text = buildCountSpan(countRef.get())
                    else
                        binding.statusView.setText(R.string.syncing)
                }

                WorkInfo.State.FAILED ->
                    binding.statusView.setText(R.string.sync_failed)

                WorkInfo.State.CANCELLED ->
                    binding.statusView.setText(R.string.sync_cancelled)

                WorkInfo.State.ENQUEUED ->
                    binding.statusView.setText(R.string.waiting_for_sync)

                // A finished sync shows the limit warning instead of "all synced" when the cloud
                // quota data reports a warning.
                WorkInfo.State.SUCCEEDED ->
                    binding.statusView.setText(
                        if (CloudInfoLiveData.value!!.isWarning)
                            R.string.sync_limit_warning else R.string.all_synced
                    )

                else ->
                    binding.statusView.setText(R.string.sync_idle)
            }
        }

        // Observe worker state
        stateLiveData.observe(this) { state ->
            updateStatus(state!!)
        }

        // Observe pending items
        countLiveData.observe(this) { pending ->
            countRef.set(pending.size)

            // When the count changes, the last known worker state is re-rendered; before the
            // worker has reported any state, only the click listener is updated.
            val state = stateLiveData.value
            if (state != null) {
                updateStatus(state)
            }

            // The label is clickable only while items are pending; passing null removes the
            // earlier listener.
            binding.statusView.setOnClickListener(
                if (countRef.get() > 0) clickListener else null
            )
        }
    }

    private fun buildCountSpan(count: Int): Spanned {
        // The syncing string is followed by the count in brackets, and the whole text is
        // underlined before conversion to a Spanned.
        val html = "<u>" + getString(R.string.syncing) + "(" + count + ")</u>"
        return HtmlFormatter.fromHtml(html)
    }

    /* ---------------------------------------------------
       Quota Observers
    --------------------------------------------------- */

    private fun observeStorage() {
        CloudStorageLoader.observe(this) { info ->
            val quota = info.about.storageQuota
            // A missing usage or limit counts as 0 bytes.
            val used = quota.usage ?: 0L
            val total = quota.limit ?: 0L
            val free = total - used
            val drive = info.usedBytes
            // "Other" is account usage not counted in info.usedBytes; with 6 GB used and 2 GB
            // counted, drive is 2 GB and other is 4 GB.
            val other = used - drive
            val usedGb = AppUtils.bytesToGigabytes(drive + other)
            // Free gigabytes come from the converted total minus converted usage; with a 15 GB
            // limit and 6 GB used that is 9, above the warning threshold.
            val freeGb = AppUtils.bytesToGigabytes(total) - usedGb

            binding.infoView.text = AppUtils.formatFileSize(drive)
            binding.captionView.text = AppUtils.formatFileSize(other)
            binding.summaryView.text = AppUtils.formatFileSize(free)

            // Less than one gigabyte left is shown in red
            val warningColor =
                if (freeGb < 1) Color.parseColor("#E57373") else Color.parseColor("#91E1FD")

            ImageViewCompat.setImageTintList(
                binding.backIcon,
                ColorStateList.valueOf(warningColor)
            )

            // The first two segments are percentages of the limit; 2 GB of 15 GB gives about 13.3.
            // The third segment is given 100 in the free-space color.
            val segments = arrayListOf(
                Segment(Color.parseColor("#11334B"), drive * 100 / total.toFloat()),
                Segment(Color.parseColor("#00ACEB"), other * 100 / total.toFloat()),
                Segment(warningColor, 100f)
            )

            binding.progressBar.setSegments(segments)
            // The bar is redrawn explicitly after its segments are replaced.
            binding.progressBar.invalidate()
        }

        CloudInfoLiveData.observe(this) { quota ->
            val hasQuota = PreferenceStore.hasActiveQuota()
            // With 12 uploads used this shows 28; with 45 the value -5 is clamped to 0 below.
            val daysLeft = 40 - quota.usedCount

            binding.valueView.text = if (hasQuota)
                getString(R.string.unlimited_quota)
            else
                getString(R.string.remaining_quota, daysLeft.coerceAtLeast(0))

            binding.messageView.text = getString(R.string.used_quota, quota.usedCount)

            // The pending-files note appears only while the quota data warns and there is no
            // active quota.
            if (quota.isWarning && !hasQuota) {
                val limited = FileDatabase.backupDao.getLimited(3).size
                // The shown figure is the size of getLimited(3) plus the size of getAll; when it
                // is 0 the note stays hidden.
                val total = limited + FileDatabase.backupDao.getAll().size

                binding.noteView.visibility = if (total > 0) View.VISIBLE else View.GONE
                binding.noteView.text = getString(R.string.pending_files_warning, total.toString())
            } else {
                binding.noteView.visibility = View.GONE
            }
        }
    }

    private fun updateQuotaUi() {
        val hasQuota = PreferenceStore.hasActiveQuota()
        val daysLeft = PreferenceStore.getQuotaDaysLeft()

        binding.labelView.text = getString(R.string.days_left, daysLeft)
        // The quota group and the upgrade button always have opposite visibility.
        binding.group.visibility = if (hasQuota) View.VISIBLE else View.GONE
        binding.firstButton.visibility = if (hasQuota) View.GONE else View.VISIBLE
    }
}
