/*
 * Screen that finds vault files missing from their recorded locations and puts them back. The
 * quick scan (startRecoveryScan) takes database entries whose file is missing or empty, walks
 * every storage volume for files with the same encrypted name, and moves them back to the recorded
 * path. It then rewrites bytes from offset 246 with data derived from the current password. Files
 * holding a different password are grouped by that password and moved only after
 * DeleteDialogs.confirmDelete approves the group. Both scans end in showRecoveryDialog, which can
 * delete leftover source copies, start the deep search, or restore from the cloud. The deep search
 * (runDeepSearch) picks up locked files the database does not know and inserts new entries for
 * them in one Room transaction.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.room.withTransaction
import ads.nativead.NativeAdManager
import org.apache.commons.codec.binary.Hex
import app.binding.PhotoToolbarBinding
import app.binding.ProgressButtonBinding
import app.binding.ScrollFormBinding
import app.delete.DeleteFilesDialog
import app.delete2.DeleteDialogs
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.common.collect.ArrayListMultimap
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import org.apache.commons.io.FileUtils
import org.apache.commons.io.filefilter.TrueFileFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.file.db.FileInfo
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper
import app.vault.ui.BaseActivity
import app.vault.ui.PermissionHelper
import app.cloud.drive.CloudSyncManager
import app.cloud.drive.HtmlFormatter
import app.cloud.drive.MediaTypes
import app.cloud.drive.StorageUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.RandomAccessFile

/**
 * The only activity-level state is the view binding. Each scan keeps its counters and created-file
 * sets local to its own coroutine, so separate scans do not share them.
 */
class FindLostFileActivity : BaseActivity() {

    private lateinit var binding: PhotoToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PhotoToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The native ad is loaded into the frame container under the key "findLostFile".
        NativeAdManager.loadNative(this, binding.frameContainer, "findLostFile")

        binding.toolbar.setNavigationOnClickListener(::onNavigateBack)
        binding.actionButton.setOnClickListener(::onScanButtonClick)

        setupViews()
    }

    private fun setupViews() {
        // Setup texts with HTML formatting
        binding.titleText.text = HtmlFormatter.fromHtml(
            getString(R.string.insert_the_sd_card_precaution)
        )
        setupAntiLostNotes()
        setupBackupRestore()
        binding.valueText.text = HtmlFormatter.fromHtml(
            getString(R.string.other_cleaner_may_deleted_your_hidden_privacy_files_recover_all_now)
        )
    }

    private fun setupAntiLostNotes() {
        // The literal ".important_DoNotDelete" is inserted as the format argument of the string
        // resource before the HTML is parsed.
        val text = getString(R.string.annotation_for_your_files_dnd_msg, ".important_DoNotDelete")
        binding.subtitleText.text = HtmlFormatter.fromHtml(text)
        // Makes the links in the parsed HTML clickable. Every link in this text opens the
        // anti-lost notes screen, whatever its URL.
        BetterLinkMovementMethod.linkifyHtml(binding.subtitleText)
            .setOnLinkClickListener(::onAntiLostNotesLongClick)
    }

    private fun setupBackupRestore() {
        val text = getString(R.string.maybe_you_didnt_backup_and_restore_your_files_yet)
        binding.labelText.text = HtmlFormatter.fromHtml(text)
        BetterLinkMovementMethod.linkifyHtml(binding.labelText)
            .setOnLinkClickListener(::onBackupRestoreLongClick)
    }

    /**
     * Returning true tells the movement method that the click was handled. The view and url
     * arguments are ignored.
     */
    private fun onAntiLostNotesLongClick(view: TextView, url: String): Boolean {
        startActivity(Intent(this, AntiLostNotesActivity::class.java))
        return true
    }

    private fun onBackupRestoreLongClick(view: TextView, url: String): Boolean {
        // The backup screen opens only through the helper's callback, after the storage permission
        // request; the same pattern starts the scan below.
        PermissionHelper.requestFromActivity(this, ::openBackupRestore, null, PermissionHelper.storagePermission)
        return true
    }

    private fun openBackupRestore() {
        startActivity(Intent(this, BackupRestoreActivity::class.java))
    }

    private fun onNavigateBack(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun onScanButtonClick(view: View) {
        PermissionHelper.requestFromActivity(this, ::startRecoveryScan, null, PermissionHelper.storagePermission)
    }

    private fun startRecoveryScan() {
        val binder  = ProgressButtonBinding.inflate(layoutInflater)
        // The progress dialog cannot be dismissed by the user, so its button, which cancels the
        // job, is the only way to stop the scan.
        val actionDialog = MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setView(binder.rootView)
            .show()

        val job = actionDialog.lifecycleScope.launch {
            // Holds the source paths of files that had to be copied instead of renamed. Those
            // originals still exist, so the result dialog can offer to delete them.
            val createdFiles = HashSet<String>()
            val result = withContext(Dispatchers.IO) {
                // Any exception, including the !! on a missing "password" preference, becomes a
                // failure; the result dialog then still opens with a count of 0.
                runCatching {
                    // Database entries whose file is missing or empty
                    val lostFiles = ArrayList<FileInfo>()
                    for (fileInfo in FileDatabase.fileDao.getAllFiles()) {
                        val file = File(fileInfo.filePath)
                        // A file that exists but has length 0 also counts as lost, so a zero-byte
                        // file at the recorded path gets replaced.
                        if (file.exists() && file.length() > 0L) {
                            continue
                        }
                        lostFiles.add(fileInfo)
                    }
                    var restoredFilesCount = 0
                    val storageRoots = StorageUtils.getStorageVolumes(this@FindLostFileActivity)
                    val password = PreferenceStore.getString("password")!!
                    // Computed once per scan and written into every restored file, so all restored
                    // files carry data from the current password.
                    val binaryInfo = Crypto.encryptPassword(
                        password,
                        Crypto.getString(this@FindLostFileActivity, 1).toByteArray(Charsets.UTF_8)
                    )
                    // Renaming is tried first. If it fails, the file is copied and the source path
                    // is recorded for later deletion. The counter rises only when the rename or
                    // copy and the byte write both succeed; otherwise the error is logged and the
                    // file is not counted.
                    val moveFile: (FileInfo, File) -> Unit = { fileInfo, from ->
                        try {
                            val to = File(fileInfo.filePath)
                            if (!from.renameTo(to)) {
                                FileUtils.copyFile(from, to)
                                createdFiles.add(from.path)
                            }
                            val ras = RandomAccessFile(to, "rw")
                            ras.skipBytes(246)
                            ras.write(binaryInfo)
                            ras.close()
                            restoredFilesCount++
                        } catch (exception: Exception) {
                            AppLogger.logError(exception, "Error while moving files")
                        }
                    }
                    // Files locked with another password, grouped by that password's key
                    val pendingFiles = ArrayListMultimap.create<String, Pair<FileInfo, File>>()
                    // Every file on every volume is compared with every lost entry. The isActive
                    // checks let the cancel button stop the work between roots and between
                    // comparisons; after a cancel the walk still visits the remaining candidates,
                    // but each inner loop ends at once.
                    for (root in storageRoots) {
                        if (!this@launch.isActive) {
                            break
                        }
                        for (candidate in FileUtils.listFiles(File(root), TrueFileFilter.INSTANCE, TrueFileFilter.INSTANCE)) {
                            for (fileInfo in lostFiles) {
                                try {
                                    if (!this@launch.isActive) {
                                        break
                                    }
                                    // A candidate matches only when its name equals the entry's
                                    // encrypted name and it is not empty. Its stored password key
                                    // decides whether it is moved now or held back.
                                    if (fileInfo.encryptName == candidate.name && candidate.length() > 0L) {
                                        val passwordKey = Crypto.readPasswordFromFile(this@FindLostFileActivity, candidate)
                                        if (password == passwordKey) {
                                            moveFile(fileInfo, candidate)
                                            continue
                                        }
                                        // The multimap keeps every pair under its password key, so
                                        // one confirmation later covers all files locked with that
                                        // key.
                                        pendingFiles.put(passwordKey, Pair(fileInfo, candidate))
                                    }
                                } catch (exception: Exception) {
                                    AppLogger.logError(exception, "Lost file recover error")
                                }
                            }
                        }
                    }
                    // Throws if cancel was pressed, so no confirmation dialogs appear after a
                    // cancel. runCatching turns the exception into a failure.
                    currentCoroutineContext().ensureActive()
                    if (!pendingFiles.isEmpty()) {
                        for ((passwordKey, files) in pendingFiles.asMap()) {
                            // There is one confirmation per password group, showing that group's
                            // file count. The first refusal also skips all remaining groups.
                            if (!DeleteDialogs.confirmDelete(this@FindLostFileActivity, passwordKey, files.size)) {
                                break
                            }
                            for (pair in files) {
                                moveFile(pair.first, pair.second)
                            }
                        }
                    }
                    restoredFilesCount
                }
            }
            // Both branches pass hasWarning = false, so the result dialog shows the deep-search
            // button and hides the drive button.
            result
                .onSuccess { showRecoveryDialog(false, it, createdFiles) }
                .onFailure { showRecoveryDialog(false, 0, createdFiles) }
        }

        // Runs on normal completion, failure and cancellation alike, so the progress dialog always
        // closes.
        job.invokeOnCompletion { actionDialog.dismiss() }

        binder.button.setOnClickListener { job.cancel() }
    }

    /**
     * Used by the deep search. The caller only learns true or false, because every throwable is
     * logged here instead of escaping.
     */
    private fun restoreLostFile(
        from: File,
        to: File,
        originalExtension: String,
        binaryInfo: ByteArray,
        createdFiles: MutableSet<String>
    ): Boolean = runCatching {
        if (!from.renameTo(to)) {
            FileUtils.copyFile(from, to)
            createdFiles.add(from.path)
        }
        // Guards the following steps: if neither rename nor copy produced the destination, nothing
        // is written or inserted.
        if (!to.exists()) throw FileNotFoundException()
        val ras = RandomAccessFile(to, "rw")
        ras.skipBytes(246)
        ras.write(binaryInfo)
        ras.close()
        // For example, a timestamp of 12345 and extension "jpg" give the display name
        // "Recovered_12345.jpg".
        val fileName = String.format(
            "Recovered_%1\$s.%2\$s",
            System.currentTimeMillis(),
            originalExtension
        )
        val mimeType = MediaTypes.detectType(fileName, originalExtension)
        val fileType = StorageUtils.normalizeMediaType(mimeType)
        // Type 2 reuses the folder returned for that type. Every other type goes into a
        // "FromRecover" folder fetched or created with the given flag.
        val emptyFolder = if (fileType == 2)
            FileDatabase.fileDao.getFolderByType(2)
        else
            FileDatabase.fileDao.getOrCreateFolder("FromRecover", fileType, true)
        // The display name and the stored file name differ. The size is read after the byte write,
        // from the file at its new path.
        val file = FileInfo(
            emptyFolder.id,
            fileName,
            to.name,
            to.path,
            mimeType,
            null,
            to.length()
        )

        FileDatabase.fileDao.insertFile(file)
        true
    }.getOrElse { throwable ->
        AppLogger.logError(throwable, "Lost file move error : ")
        false
    }

    /**
     * hasWarning is false after the quick scan and true after the deep search; it selects which
     * follow-up buttons appear.
     */
    private fun showRecoveryDialog(hasWarning: Boolean, lostFilesCount: Int, createdFiles: MutableSet<String>) {
        val binding = ScrollFormBinding.inflate(layoutInflater)
        val theDialog = MaterialAlertDialogBuilder(this)
            .setView(binding.root)
            .setCancelable(false)
            .create()

        val setVisibilityDriveButton = binding.thirdOptionButton
        // The cloud-restore button shows only after the deep search, and only when the
        // "isDriveConnected" preference is true.
        setVisibilityDriveButton.visibility = if (
            hasWarning &&
            PreferenceStore.getBoolean("isDriveConnected")
        ) View.VISIBLE else View.GONE

        val setVisibilityScanButton = binding.secondOptionButton
        // The deep-search button shows only after the quick scan, so the deep search cannot be
        // offered again from its own results.
        setVisibilityScanButton.visibility = if (hasWarning) View.GONE else View.VISIBLE

        // A positive count shows the recovered amount. Zero suggests the deep search instead.
        binding.messageText.text = if (lostFilesCount > 0) {
            getString(
                R.string.will_be_deleted_after_recovery_amount,
                lostFilesCount,
            )
        } else {
            getString(R.string.if_you_dont_have_important_files_deep_search)
        }

        binding.firstOptionButton.setOnClickListener {
            theDialog.dismiss()
            deleteLostFiles(createdFiles)
        }
        binding.secondOptionButton.setOnClickListener { onScanButtonClickDialog(theDialog) }
        binding.thirdOptionButton.setOnClickListener {
            theDialog.dismiss()
            // Once the cloud restore finishes its callback, the same leftover-copy deletion is
            // offered.
            CloudSyncManager.restoreLostFiles(this, this) { deleteLostFiles(createdFiles) }
        }

        LeakHelper.bindDialogToLifecycle(this, theDialog)
        theDialog.show()
    }

    private fun onScanButtonClickDialog(theDialog: AlertDialog) {
        theDialog.dismiss()
        runDeepSearch()
    }

    private fun deleteLostFiles(createdFiles: Set<String>) {
        // With no copied sources there is nothing to delete, so no dialog is shown.
        if (createdFiles.isEmpty()) return
        DeleteFilesDialog
            .forSdFiles(createdFiles.toList())
            .show(supportFragmentManager, null)
    }

    private fun runDeepSearch() {
        val binder = ProgressButtonBinding.inflate(layoutInflater)
        binder.subtitleText.visibility = View.VISIBLE
        val actionDialog = MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setView(binder.rootView)
            .show()
        // Launched in the activity's lifecycleScope. The progress dialog is closed by onCompletion
        // rather than by a job listener.
        val job = lifecycleScope.launch {

            val knownFileNames = LinkedHashSet<String>()
            val createdFiles = LinkedHashSet<String>()

            var recoveredFilesCount = 0

            // The producer sends every visited path so the progress text can follow the walk.
            // conflate drops paths the UI has not shown yet when the walk runs ahead.
            channelFlow<String> {
                val fileList = FileDatabase.fileDao.getAllFiles()
                val password = PreferenceStore.getString("password")!!
                val binaryInfo = Crypto.encryptPassword(
                    password,
                    Crypto.getString(this@FindLostFileActivity, 1).toByteArray(Charsets.UTF_8)
                )
                // Database inserts made by restoreLostFile during the walk belong to one Room
                // transaction. An exception escaping this block rolls them all back.
                FileDatabase.database.withTransaction {
                    val onFileFound: (FoundFile) -> Unit = { foundFile ->
                        if (restoreLostFile(foundFile.from, foundFile.to, foundFile.extension, binaryInfo, createdFiles)) {
                            recoveredFilesCount++
                        }
                    }
                    // Names already in the database are collected first so their files are
                    // skipped, and only unknown locked files get new entries.
                    for (fileInfo in fileList) {
                        knownFileNames.add(fileInfo.encryptName)
                    }
                    val storageRoots = StorageUtils.getStorageVolumes(this@FindLostFileActivity)
                    // Files locked with another password, grouped by that password's key
                    val pendingFiles = ArrayListMultimap.create<String, FoundFile>()
                    for (root in storageRoots) {
                        if (!isActive) {
                            break
                        }
                        for (candidate in FileUtils.listFiles(File(root), TrueFileFilter.INSTANCE, TrueFileFilter.INSTANCE)) {
                            if (!isActive) {
                                break
                            }
                            val name = candidate.name
                            // The name must end in "locked", be unknown to the database, and start
                            // with one of the two prefixes.
                            if (name.endsWith("locked") && !knownFileNames.contains(name) &&
                                (name.startsWith("doNotDelete_important_") || name.startsWith("gallery_"))
                            ) {
                                // Expected name: <prefix>.<encoded extension>.locked
                                val parts = Regex("\\.").split(name, 0)
                                    .dropLastWhile { it.isEmpty() }
                                    .toTypedArray()
                                if (parts.size == 3) {
                                    try {
                                        // The file is moved into the important directory under its
                                        // unchanged name.
                                        val to = File(StorageUtils.getImportantDirPath(), name)
                                        // The middle part is hex-decoded into the original
                                        // extension. Invalid hex throws and is caught below, so
                                        // that candidate is skipped.
                                        val bytes = Hex.decodeHex(parts[1])
                                        val originalExtension = String(bytes, Charsets.UTF_8)
                                        val passwordKey = Crypto.readPasswordFromFile(this@FindLostFileActivity, candidate)
                                        val foundFile = FoundFile(candidate, to, originalExtension)
                                        if (password == passwordKey) {
                                            onFileFound(foundFile)
                                        } else {
                                            pendingFiles.put(passwordKey, foundFile)
                                        }
                                    } catch (exception: Exception) {
                                        AppLogger.logError(exception, "Lost file recovery error")
                                    }
                                }
                            }
                            // Sent for every visited file, matched or not, so the progress text
                            // keeps moving.
                            send(candidate.path)
                        }
                    }
                    // With no held-back groups, the code returns from the transaction lambda and
                    // skips the confirmations.
                    if (pendingFiles.size() <= 0) {
                        return@withTransaction
                    }
                    for (passwordKey in pendingFiles.keySet()) {
                        val files = pendingFiles.get(passwordKey)
                        // There is one confirmation per password group. Refusing it also skips
                        // every later group.
                        if (!DeleteDialogs.confirmDelete(this@FindLostFileActivity, passwordKey, files.size)) {
                            break
                        }
                        for (foundFile in files) {
                            onFileFound(foundFile)
                        }
                    }
                }
            }
                .flowOn(Dispatchers.IO)
                .conflate()
                .onCompletion { error ->
                    actionDialog.dismiss()
                    // onCompletion runs after a normal end, an error or a cancel. Any non-null
                    // cause is logged, then the result dialog opens with hasWarning true and a
                    // sync is scheduled. The empty catch then swallows the error.
                    if (error != null) {
                        AppLogger.logError(error, "Deep search error : ")
                    }
                    showRecoveryDialog(true, recoveredFilesCount, createdFiles)
                    SyncServiceWorker.scheduleSync(false, true)
                }
                .catch { }
                .collectLatest { path -> binder.subtitleText.text = path }
        }

        // Cancelling the job stops the walk through the isActive checks. onCompletion then still
        // shows the results gathered so far.
        binder.button.setOnClickListener { job.cancel() }
    }

    /**
     * Pairs the found file with its destination in the important directory and the extension
     * decoded from its name.
     */
    class FoundFile(
        val from: File, val to: File, val extension: String
    )

}
