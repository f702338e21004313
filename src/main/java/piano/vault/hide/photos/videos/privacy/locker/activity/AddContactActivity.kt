/*
 * Either shows a stored contact read-only or saves a new one. When fileId names a file row, the
 * encrypted file is decrypted, its FN: and TEL: lines fill the fields, and all inputs are
 * disabled. Otherwise the save button writes a vCard 3.0 text to the cache folder, imports it
 * through ImportViewModel into the folder named by folderId, and finishes with RESULT_OK. With
 * showAfterImport set, that folder's album is opened as well.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import app.importdialog.ImportViewModel
import app.vault.ui.BaseActivity
import com.google.android.material.appbar.MaterialToolbar
import io.Closeables
import io.FileUtils
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import utils.AppUtils
import java.io.File
import java.nio.charset.Charset

/**
 * A contact typed by hand (name and phone), saved into the folder "folderId" as a vCard vault
 * file. Opened with "fileId", it shows that contact's name and phone instead.
 */
class AddContactActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_contact)
        val toolbar = findViewById<MaterialToolbar>(R.id.contactToolbar)
        val name = findViewById<EditText>(R.id.etContactName)
        val phone = findViewById<EditText>(R.id.etContactPhone)
        val save = findViewById<Button>(R.id.btnSaveContact)
        toolbar.setNavigationOnClickListener { finish() }

        // A missing fileId extra is read as -1; whenever this lookup gives null, the screen stays
        // in add mode.
        val file = FileDatabase.fileDao.getFileById(intent.getLongExtra("fileId", -1))
        if (file != null) {
            val stream = Crypto.openDecryptedStream(this, File(file.filePath), true)
            val lines = Closeables.readAll(stream, Charset.defaultCharset()).lines()
            Closeables.closeInput(stream)
            toolbar.title = file.originalName
            // substring drops the prefix, so "FN:Home" gives "Home". A missing line gives null,
            // which leaves the field empty.
            name.setText(lines.firstOrNull { it.startsWith("FN:") }?.substring(3))
            phone.setText(lines.firstOrNull { it.startsWith("TEL:") }?.substring(4))
            name.isEnabled = false
            phone.isEnabled = false
            save.isEnabled = false
            // Returning here means the save listener is never set, so a contact being shown cannot
            // be saved again.
            return
        }

        save.setOnClickListener {
            val contactName = name.text.toString().trim()
            // Only the name is required; a blank phone is written as an empty TEL: line.
            if (contactName.isEmpty()) {
                AppUtils.showShortToast(this, R.string.vault_contact_empty)
                return@setOnClickListener
            }
            try {
                // If the folder is missing, the non-null assertion throws, and the catch below
                // turns that into the failure toast.
                val folder = FileDatabase.fileDao.getFolderById(intent.getLongExtra("folderId", -1))!!
                val card = "BEGIN:VCARD\nVERSION:3.0\nFN:$contactName\nTEL:${phone.text.toString().trim()}\nEND:VCARD\n"
                // The cache file is named after the contact plus .vcf; saving the same name again
                // overwrites it.
                val tempFile = File(cacheDir, "$contactName.vcf")
                FileUtils.writeText(tempFile, card, Charset.defaultCharset())
                ImportViewModel.importFile(this, tempFile.path, folder.getOrigFolderName())
                if (intent.getBooleanExtra("showAfterImport", false)) {
                    startActivity(
                        Intent(this, ViewAlbumActivity::class.java)
                            .putExtra("folderId", folder.id)
                            .putExtra("folderType", 2)
                            .putExtra("mediaType", 7)
                    )
                }
                // RESULT_OK is set only on the success path; a failure shows a toast and keeps the
                // screen open.
                setResult(RESULT_OK)
                finish()
            } catch (e: Exception) {
                AppUtils.showShortToast(this, R.string.vault_contact_failed)
            }
        }
    }
}
