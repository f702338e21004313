package piano.vault.hide.photos.videos.privacy.locker.activity

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import app.cloud.drive.StorageUtils
import app.file.db.Folder
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.mediaChooser.file.MediaFileChooserActivity
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.io.File

/** The vault's jobs as the app joins them: import from the gallery, the album, the viewer, export, share, the bin. */
@RunWith(RobolectricTestRunner::class)
class VaultJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var db: FileDatabase

    /** The device's MediaStore: one bucket of the files in [rows]. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("_id", "_display_name", "_data")).apply {
                rows.forEachIndexed { i, f -> addRow(arrayOf(i + 1L, f.name, f.path)) }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        companion object { var rows: List<File> = emptyList() }
    }

    private fun forgetDatabase() =
        FileDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)

    @Before
    fun start() {
        // Android installs the manifest's providers at process start (WorkManager's start-up among them).
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        @Suppress("UNCHECKED_CAST")
        providers.forEach { Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it) }
        // What PianoActivity does on unlock: the passcode is set and the vault database opened.
        forgetDatabase()
        timber.log.Timber.plant(timber.log.Timber.DebugTree()); org.robolectric.shadows.ShadowLog.stream = System.out
        db = FileDatabase.getInstance(app)
        PreferenceStore.putString("password", "1234")
        // The first local backup after the passcode is chosen makes the hidden vault folder.
        StorageUtils.createBaseDirectories()
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
    }

    @After
    fun stop() {
        db.close()
        forgetDatabase()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun dump(v: android.view.View) { if (v is android.widget.TextView) println("DEBUG text ${v.text}"); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i)) }
    private fun decrypt(path: String) = Crypto.openDecryptedStream(app, File(path), true).use { it.readBytes() }

    /** Imports [files] through the gallery chooser into [folder]; returns the chooser. */
    private fun importFromGallery(folder: Folder, files: List<File>): MediaFileChooserActivity {
        FakeMediaStore.rows = files
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        val intent = Intent(app, MediaFileChooserActivity::class.java)
            .putExtra("folderId", folder.id).putExtra("mediaType", 0).putExtra("folderType", 0).putExtra("bucketId", "camera")
        val chooser = Robolectric.buildActivity(MediaFileChooserActivity::class.java, intent).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the bucket's pictures") { list.adapter!!.itemCount == files.size }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        files.indices.forEach { list.findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        chooser.findViewById<android.view.View>(R.id.list_button).performClick()
        try { waitFor("the import") { chooser.isFinishing } } catch (e: AssertionError) {
            val d = chooser.supportFragmentManager.fragments
            println("DEBUG fragments=$d")
            d.forEach { f -> val v = f.view; if (v != null) dump(v) }
            throw e
        }
        return chooser
    }

    @Test
    fun importFromGalleryEncryptsIntoTheVault() {
        val dcim = File(Environment.getExternalStorageDirectory(), "DCIM").apply { mkdirs() }
        val a = File(dcim, "a.jpg").apply { writeBytes(ByteArray(20000) { (it % 251).toByte() }) }
        val b = File(dcim, "b.jpg").apply { writeText("picture b") }
        val folder = Folder("Trip", 0).also { db.fileDao.saveFolder(it) }

        val chooser = importFromGallery(folder, listOf(a, b))

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(chooser).resultCode)
        val rows = db.fileDao.getFilesInFolder(folder.id, false).sortedBy { it.originalName }
        assertEquals(listOf("a.jpg", "b.jpg"), rows.map { it.originalName })
        assertEquals(listOf(0, 0), rows.map { it.fileType })
        for (row in rows) {
            // Encrypted under a random name in the hidden vault folder, with the passcode header.
            assertEquals(StorageUtils.getImportantDirPath(), File(row.filePath).parent)
            assertEquals(row.encryptName, File(row.filePath).name)
            assertFalse(row.encryptName.startsWith(row.originalName.substringBefore('.')))
            assertEquals("1234", Crypto.readPasswordFromFile(app, File(row.filePath)))
        }
        assertArrayEquals(ByteArray(20000) { (it % 251).toByte() }, decrypt(rows[0].filePath))
        assertEquals("picture b", String(decrypt(rows[1].filePath)))
        assertEquals(20000L, rows[0].fileSize)
        // The originals are gone from the device.
        assertFalse(a.exists() || b.exists())
    }
}
