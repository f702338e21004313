/*
 * Receives files shared into the app and hands them to the import dialog. onCreate first requires
 * a non-empty stored "password" and rejects intents flagged "isFromSelf". It then requests storage
 * permission: a grant leads to importSharedFiles and a denial finishes. importSharedFiles turns
 * the intent's stream URIs into paths and shows ImportProgressDialog, and the activity stays open
 * until onStatusChanged reports a finished import. Entry and exit transitions are both suppressed.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import utils.AppUtils
import app.cloud.drive.ContentPathUtil
import app.cloud.drive.StringUtils
import app.delete2.BackupHost
import app.delete2.TransferStatus
import app.importdialog.ImportProgressDialog
import app.res.ResourceIdsPrimary
import app.res.ResourceIdsTertiary
import app.vault.ui.PermissionHelper
import com.google.common.collect.Lists
import androidx.core.content.IntentCompat
import operation.OperationType
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import app.media.ScanItem as ShareItem

class ShareImportActivity : base.HostActivity(ResourceIdsPrimary.activityShareImport), BackupHost {

    /**
     * Keeps one entry per URI, in input order, and falls back to the URI string when
     * ContentPathUtil cannot resolve a path. The result is therefore empty only when the input is
     * empty.
     */
    fun toFilePaths(uris: List<Uri>): List<String> {
        val paths = ArrayList<String>()
        for (uri in uris) {
            var path = ContentPathUtil.getPath(this, uri)
            if (path == null) {
                path = uri.toString()
            }
            paths.add(path)
        }
        return paths
    }

    private fun onPermissionGranted() {
        importSharedFiles()
    }

    private fun onPermissionDenied() {
        finish()
    }

    /**
     * BackupHost callback. Other operation types, and imports still running, leave the activity
     * open.
     */
    override fun onStatusChanged(type: OperationType, status: TransferStatus) {
        if (type == OperationType.IMPORT && status.isFinished()) {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish() to cancel the exit animation, as onCreate cancels the entry
        // one.
        overridePendingTransition(0, 0)
    }

    fun importSharedFiles() {
        try {
            val intent = intent
            val action = intent.action
            val uris = ArrayList<Uri>()
            // Any action other than ACTION_SEND_MULTIPLE is read as one EXTRA_STREAM URI. A
            // missing extra makes !! throw, and the catch below turns that into the failure toast
            // and finish().
            if (Intent.ACTION_SEND_MULTIPLE == action) {
                val list = IntentCompat.getParcelableArrayListExtra(
                    intent, Intent.EXTRA_STREAM, Uri::class.java
                )!!
                uris.addAll(list)
            } else {
                val uri = IntentCompat.getParcelableExtra(
                    intent, Intent.EXTRA_STREAM, Uri::class.java
                )!!
                uris.add(uri)
            }
            val filePaths = toFilePaths(uris)
            // The list is empty only when SEND_MULTIPLE carried no URIs; throwing sends that case
            // to the same failure path.
            if (filePaths.isEmpty()) {
                throw Exception("No files available")
            }
            // Guava's transform returns a view that wraps each path as a ShareItem when it is
            // read.
            val shareFilePaths = Lists.transform(
                filePaths
            ) { dataPath: String -> ShareItem(dataPath) }
            val dialog = ImportProgressDialog.newInstance(shareFilePaths, -1, false, true)
            val fragmentManager = supportFragmentManager
            dialog.show(fragmentManager, null)
        } catch (e: Exception) {
            AppUtils.showShortToast(this, ResourceIdsTertiary.importFailed)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)


        // A password counts as set when the stored string is non-empty; without one, no import is
        // attempted.
        val isPasswordSet = StringUtils.isNotEmpty(
            PreferenceStore.getString("password"))


        if (isPasswordSet) {
            if (intent.getBooleanExtra("isFromSelf", false)) {
                AppUtils.showLongToast(this, ResourceIdsTertiary.importFromSelf)
                finish()
            } else {
                PermissionHelper.requestFromActivity(
                    this,
                    this::onPermissionGranted,
                    this::onPermissionDenied,
                    PermissionHelper.storagePermission
                )
            }
        } else {
            AppUtils.showShortToast(this, ResourceIdsTertiary.passwordNotSet)
            finish()
        }
    }
}
