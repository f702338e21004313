/*
 * Lets the user write a new text note into a folder or edit an existing note file, both found by
 * ids from the launching Intent. onCreate looks up the folder and file, and a null file marks a
 * new note. Any edit sets hasChanges, which the back handler uses to choose between finishing and
 * asking to discard. saveNote either writes a temp file in the cache dir and hands it to
 * ImportViewModel.importFile, or rewrites the existing file and updates its size. After a save it
 * schedules sync and backup, then finishes with RESULT_OK.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.addCallback
import app.binding.InputToolbarBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.importdialog.ImportViewModel
import io.Closeables
import io.FileUtils
import logging.AppLogger
import app.file.db.FileInfo
import app.file.db.SyncRecord
import app.file.db.Folder
import ads.nativead.NativeAdManager
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.service.LocalBackupAndSyncService
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import piano.vault.hide.photos.videos.privacy.locker.utils.LeakHelper
import piano.vault.hide.photos.videos.privacy.R
import app.vault.ui.BaseActivity
import utils.AppUtils
import app.cloud.drive.StringUtils
import java.io.File
import java.io.OutputStream
import java.nio.charset.Charset
import java.util.concurrent.atomic.AtomicBoolean

class TextEditorActivity : BaseActivity() {
    private lateinit var binding: InputToolbarBinding

    /**
     * Guards saveNote against re-entry: getAndSet(true) returns true while a save is running, and
     * the finally block clears it.
     */
    private val isSaving = AtomicBoolean()
    private var hasChanges: Boolean = false
    private var isNewNote: Boolean = false
    private var folder: Folder? = null
    private var file: FileInfo? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InputToolbarBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // The toolbar's up arrow goes through the dispatcher, so it gets the same change check as
        // the back callback below.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Both ids default to -1 when the extra is absent; isNewNote then depends only on whether
        // getFileById returns null for the given id.
        val folderId = getIntent().getLongExtra("folderId", -1)
        val fileId = getIntent().getLongExtra("fileId", -1)

        folder = FileDatabase.fileDao.getFolderById(folderId)
        file = FileDatabase.fileDao.getFileById(fileId)

        isNewNote = file == null
        // Runs before the TextWatcher is added, so loading existing content into the editor does
        // not set hasChanges.
        loadNote()
        binding.editText.requestFocus()
        binding.button.setOnClickListener { saveNote() }

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                hasChanges = true
            }
        })
        NativeAdManager.loadNative(this, binding.frameLayout, "textEditor")

        // Finishes at once when nothing changed or the text is blank; only edited, non-blank text
        // brings up the discard dialog.
        onBackPressedDispatcher.addCallback(null) {

            if (hasChanges) {
                if (!binding.editText.text.isNullOrBlank()) {
                    showExitDialog()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    /**
     * Fills the editor only for an existing file: it reads the whole stream as one string in the
     * default charset and uses originalName as the title. A new note stays empty. Any exception is
     * logged and closes the activity, so a note that can't be read never opens for editing.
     */
    private fun loadNote() {
        try {
            val file = this.file
            if (file != null) {
                // existing note
                val inputStream = Crypto.openDecryptedStream(
                    this, File(
                        file.filePath
                    ), true
                )
                val content = Closeables.readAll(inputStream, Charset.defaultCharset())
                Closeables.closeInput(inputStream)
                binding.editText.setText(content)
                binding.toolbar.title = file.originalName
            }
        } catch (e: Exception) {
            AppLogger.error(e, "Loading text error : ")
            finish()
        }
    }

    private fun saveNote() {
        try {
            if (isSaving.getAndSet(true)) return
            val text = AppUtils.getTextOrEmpty(binding.editText)

            // Whitespace-only text is refused with a toast; nothing is written and the activity
            // stays open.
            if (text.trim().isEmpty()) {
                AppUtils.showShortToast(this, R.string.note_not_empty)
            } else if (isNewNote || file != null) {
                if (isNewNote) {
                    // Create a new note
                    val dateFormat = "dd-MM-yyyy_HH_mm_ss"
                    val fileName =
                        String.format("Note_%s.txt", AppUtils.formatDate(System.currentTimeMillis(), dateFormat))
                    // A new note needs a folder from folderId; a null folder throws here and ends
                    // in the generic failure toast.
                    val parentDirectory = folder!!.getOrigFolderName()
                    val tempFile = File(cacheDir, fileName)

                    FileUtils.writeText(tempFile, text, Charset.defaultCharset())
                    val filepath = tempFile.path
                    ImportViewModel.importFile(this, filepath, parentDirectory)
                    // When the launcher asked for it, it opens the folder in ViewAlbumActivity
                    // with the texts title and the fixed type extras 2 and 3.
                    val openEditor = getIntent().getBooleanExtra("showAfterImport", false)
                    if (openEditor) {
                        val intent: Intent = Intent(this, ViewAlbumActivity::class.java)
                            .putExtra("folderId", folder?.id)
                            .putExtra("folderName", getString(R.string.texts))
                            .putExtra("folderType", 2)
                            .putExtra("mediaType", 3)
                        startActivity(intent)
                    }
                } else {
                    // Overwrite existing note
                    if (!hasChanges) {
                        finish()
                        return
                    }
                    val outputFile =
                        File(
                            file!!.filePath
                        )

                    val os: OutputStream = Crypto.createEncryptedOutput(this, outputFile, true)
                    Closeables.writeAll(text, os, Charset.defaultCharset())
                    Closeables.closeOutput(os)

                    // The size is read after the stream is closed, so it matches the bytes just
                    // written.
                    FileDatabase.fileDao.updateFileSize(file!!.id, outputFile.length())
                    // Only notes that already have a driveId get a SyncRecord, and it is stored
                    // before scheduleSync runs below.
                    if (StringUtils.isNotEmpty(file!!.driveId)) {
                        // 4: update of the drive content
                        FileDatabase.backupDao
                            .insert(SyncRecord(file!!.id, file!!.driveId, 4))
                        AppLogger.debug("File enqueued for update drive content")
                    }
                }

                // Both the new-note and overwrite paths end here.
                SyncServiceWorker.scheduleSync(false, true)
                LocalBackupAndSyncService.enqueueBackup(MyApplication.instance)
                setResult(RESULT_OK)
                finish()
            } else {
                AppUtils.showShortToast(this, R.string.invalid_note_name_message)
            }
        } catch (e: Exception) {
            // Any failure, including from import or writing, keeps the activity open so the user
            // can retry; the toast tells a full disk apart from other errors.
            AppUtils.showShortToast(this, if (AppUtils.isNoSpaceError(e)) R.string.no_space_left else R.string.failed_to_save_note)
        } finally {
            isSaving.set(false)
        }
    }

    /**
     * The dialog is bound to this activity's lifecycle. Discard finishes without saving, and
     * cancel only dismisses the dialog.
     */
    private fun showExitDialog() {
        LeakHelper.bindDialogToLifecycle(
            this,
            MaterialAlertDialogBuilder(this).setTitle(R.string.discard_changes)
                .setMessage(R.string.discard_changes_message)
                .setPositiveButton(R.string.discard) { _, _ -> finish() }
                .setNegativeButton(R.string.cancel, null).show()
        )
    }
}
