/*
 * Runs the vault's user flows end to end against a real FileDatabase that is opened fresh for each
 * test and closed after it. The flows are import from a fake MediaStore, the first note on a new
 * install, opening, trashing and restoring album files, export, share through the encrypted
 * content provider, and folder sorting in the list view model. start plays the part of process
 * start and unlock: it creates the manifest's providers, resets and opens the database, sets the
 * passcode, and points external storage at the vault's parent. Tests wait with waitFor, which
 * idles the main looper between short sleeps.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import android.Manifest
import android.content.*
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.SavedStateHandle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.cloud.drive.StorageUtils
import app.file.db.FileInfo
import app.file.db.Folder
import app.files.viewmodel.FileListViewModel
import app.importdialog.ImportViewModel
import app.album.IntroFragment
import app.vault.ui.PermissionHelper
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.home.activity.MALMainLauncher
import piano.vault.hide.photos.videos.privacy.player.playerView.PianoActivity
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.mediaChooser.file.MediaFileChooserActivity
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.io.File

/** The vault's jobs as the app joins them: import from the gallery, the album, the viewer, export, share, the bin. */
@RunWith(RobolectricTestRunner::class)
class VaultJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set in start and closed in stop; every DAO call in the tests goes through it.
     */
    private lateinit var db: FileDatabase

    /** The device's MediaStore: one bucket of the files in [rows]. */
    class FakeMediaStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf("_id", "_display_name", "_data")).apply {
                // IDs count from 1 in list order, so rows [a.jpg, b.jpg] give (1, "a.jpg", path of
                // a) and (2, "b.jpg", path of b).
                rows.forEachIndexed { i, f -> addRow(arrayOf(i + 1L, f.name, f.path)) }
            }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        /**
         * Kept in the companion, so it is shared by every provider instance and test; it must be
         * set before the provider is queried.
         */
        companion object { var rows: List<File> = emptyList() }
    }

    /**
     * Clears FileDatabase's static "instance" field through reflection, so the next getInstance
     * call builds a new database.
     */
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
        db = FileDatabase.getInstance(app)
        PreferenceStore.putString("password", "1234")
        // One device, one external storage for every test (StorageUtils keeps its paths).
        ShadowEnvironment.setExternalStorageDirectory(File(StorageUtils.getImportantDirPath()).parentFile!!.toPath())
        // All-files access, checked against the device's primary external volume.
        ShadowEnvironment.addExternalDir("emulated")
        // Robolectric grants permissions only on request; the flows check all-files access before
        // they touch shared storage.
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
        // The home asks for storage access before it opens the vault, which makes the hidden vault folder.
        PermissionHelper.requestPermissions(null, null, null, null, PermissionHelper.storagePermission)
    }

    @After
    fun stop() {
        // The database is closed before its instance is cleared, so the next test's start opens a
        // new one.
        db.close()
        forgetDatabase()
    }

    /**
     * Up to 300 rounds of idling the main looper, checking and sleeping 20 ms, so background
     * threads get about 6 s in all; it then throws an AssertionError that names the condition.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Creates the DCIM folder under the shadow external storage if it is needed, then writes the
     * text as the file's content.
     */
    private fun device(name: String, text: String) =
        File(Environment.getExternalStorageDirectory(), "DCIM/$name").apply { parentFile!!.mkdirs(); writeText(text) }

    /** Hides [names] into album "Trip" (the camera's and note's import path), opens the album and selects them all. */
    private fun albumOf(vararg names: String, select: Boolean = true): Pair<ViewAlbumActivity, RecyclerView> {
        // Each file is imported into "Trip"; the folder is then found by that name with type 0.
        names.forEach { ImportViewModel.importFile(app, device(it, "secret $it").path, "Trip") }
        val folder = db.fileDao.findFolderByName("Trip", 0)!!
        val album = Robolectric.buildActivity(ViewAlbumActivity::class.java, Intent(app, ViewAlbumActivity::class.java)
            .putExtra("folderId", folder.id).putExtra("folderType", 0).putExtra("mediaType", 0)).setup().get()
        val list = album.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the album lists as many rows as names were imported.
        waitFor("the album's files") { list.adapter!!.itemCount == names.size }
        if (select) {
            album.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.actionSelect, 0)
            // In selection mode, each click toggles one row, so every file ends up selected.
            names.indices.forEach { list.row(it).performClick() }
        }
        return album to list
    }

    @Test
    fun importFromGalleryEncryptsIntoTheVault() {
        // The values repeat every 251 bytes, so the comparison after decryption checks real
        // content across the whole 20000 bytes.
        val bytes = ByteArray(20000) { (it % 251).toByte() }
        val a = device("a.jpg", "").apply { writeBytes(bytes) }
        val b = device("b.jpg", "picture b")
        val folder = Folder("Trip", 0).also { db.fileDao.saveFolder(it) }
        FakeMediaStore.rows = listOf(a, b)
        // Registered under the "media" authority, so the chooser's MediaStore queries reach
        // FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        val chooser = Robolectric.buildActivity(MediaFileChooserActivity::class.java, Intent(app, MediaFileChooserActivity::class.java)
            .putExtra("folderId", folder.id).putExtra("mediaType", 0).putExtra("bucketId", "camera")).setup().get()
        val list = chooser.findViewById<RecyclerView>(R.id.recycler_view)
        waitFor("the bucket's pictures") { list.adapter!!.itemCount == 2 }
        list.row(0).performClick()
        list.row(1).performClick()
        chooser.findViewById<View>(R.id.list_button).performClick()
        // The chooser finishes once the import is done, and its result code is checked next.
        waitFor("the import") { chooser.isFinishing }

        assertEquals(android.app.Activity.RESULT_OK, shadowOf(chooser).resultCode)
        val rows = db.fileDao.getFilesInFolder(folder.id, false).sortedBy { it.originalName }
        assertEquals(listOf("a.jpg" to 0, "b.jpg" to 0), rows.map { it.originalName to it.fileType })
        for (row in rows) {
            // Encrypted under a random name in the hidden vault folder, with the passcode header.
            assertEquals(File(StorageUtils.getImportantDirPath(), row.encryptName).path, row.filePath)
            assertTrue(row.encryptName.startsWith("doNotDelete_important_"))
            // The passcode set in start, "1234", is read back from the encrypted file's header.
            assertEquals("1234", Crypto.readPasswordFromFile(app, File(row.filePath)))
        }
        val decrypted = rows.map { Crypto.openDecryptedStream(app, File(it.filePath), true).use { s -> s.readBytes() } }
        assertArrayEquals(bytes, decrypted[0])
        assertEquals("picture b", String(decrypted[1]))
        // The recorded size is the original's 20000 bytes.
        assertEquals(20000L, rows[0].fileSize)
        // The originals are gone from the device.
        assertFalse(a.exists() || b.exists())
    }

    @Test
    fun firstImportOnANewInstallIsHidden() {
        // A new install: the language picked, no passcode and no vault folder yet.
        File(StorageUtils.getImportantDirPath()).deleteRecursively()
        PreferenceStore.putString("language", "en")
        // With no passcode stored, the lock screen starts with the intro.
        PreferenceStore.putString("password", null)
        val lock = Robolectric.buildActivity(PianoActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (lock.supportFragmentManager.findFragmentByTag("introFragmentTag") as IntroFragment).binding.secondButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The passcode is typed twice, each time followed by 400 ms of looper time; KEYCODE_0 plus
        // the digit gives its key code, so '5' becomes KEYCODE_5.
        repeat(2) {
            "258025".forEach { lock.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (it - '0'))) }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        }
        // The default albums appear asynchronously; the type-2 folder being present marks them as
        // created.
        waitFor("the default albums") { db.fileDao.getFolderByType(2) != null }
        // Home, Import, Note: the note is written and saved.
        val home = Robolectric.buildActivity(MALMainLauncher::class.java, shadowOf(lock).nextStartedActivity).setup().get()
        home.window.decorView.withText(app.getString(R.string.home_import))!!.performClick()
        val menu = ShadowDialog.getLatestDialog().window!!.decorView.first(RecyclerView::class.java)!!
        (0 until menu.adapter!!.itemCount).firstNotNullOf { menu.row(it).withText(app.getString(R.string.import_note)) }.performClick()
        val editor = Robolectric.buildActivity(TextEditorActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        editor.findViewById<EditText>(R.id.inputEditText).setText("first secret")
        editor.findViewById<View>(R.id.inputButton).performClick()
        waitFor("the note to be saved") { editor.isFinishing }

        // The note is saved into the type-2 folder as its only file.
        val note = db.fileDao.getFilesInFolder(db.fileDao.getFolderByType(2).id, false).single()
        assertEquals(File(StorageUtils.getImportantDirPath(), note.encryptName).path, note.filePath)
        assertEquals("first secret", Crypto.openDecryptedStream(app, File(note.filePath), true).use { String(it.readBytes()) })
    }

    /**
     * Depth-first search for the first TextView whose text equals the given text exactly; returns
     * null if there is none.
     */
    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).withText(text) } }

    private fun <T : View> View.first(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(type) } }

    private fun RecyclerView.row(position: Int): View {
        // Measuring and laying the list out at 1000×2000 binds the rows that fit; a row outside
        // that area has no holder, and the !! fails on it.
        measure(0, 0); layout(0, 0, 1000, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun albumListsOpensTrashesAndRestores() {
        val (album, list) = albumOf("a.jpg", "b.jpg", select = false)
        // Sorted by creation date, the order the assertions expect the album's rows to follow.
        val files = db.fileDao.getAllFiles().sortedBy { it.createDate }

        // A tap opens the photo viewer on that file, which pages through the album.
        list.row(1).performClick()
        val open = shadowOf(album).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, open.component!!.className)
        assertEquals(files[1].id, open.getLongExtra("fileId", -1))
        val viewer = Robolectric.buildActivity(ImageViewerActivity::class.java, open).setup().get()
        val pager = viewer.window.decorView.first(ViewPager2::class.java)!!
        waitFor("the viewer's pages") { pager.adapter!!.itemCount == 2 }
        // The viewer opens on the tapped file's index among the album's two pages.
        assertEquals(1, pager.currentItem)
        assertFalse(viewer.isFinishing)

        // Select the first file and delete it: it goes to the recycle bin.
        album.findViewById<MaterialToolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.actionSelect, 0)
        list.row(0).performClick()
        // summaryDate is the selection bar's delete control; the confirm dialog's positive button
        // carries out the delete.
        album.findViewById<View>(R.id.summaryDate).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the trashed file to leave the album") { list.adapter!!.itemCount == 1 }
        // A trashed file keeps its database row and is marked with fromRecycle instead of being
        // deleted.
        assertTrue(db.fileDao.getFileById(files[0].id)!!.fromRecycle)

        // The recycle bin lists it; select all and restore puts it back in the album.
        val bin = Robolectric.buildActivity(RecycleBinActivity::class.java).setup().get()
        val binList = bin.window.decorView.first(RecyclerView::class.java)!!
        waitFor("the recycle bin") { binList.adapter!!.itemCount == 1 }
        val menu = bin.findViewById<MaterialToolbar>(R.id.toolbar).menu
        // Select all comes before restore, because restore acts on the selection.
        menu.performIdentifierAction(R.id.actionSelectAll, 0)
        menu.performIdentifierAction(R.id.actionRestore, 0)
        // Both lists update from the database, so the wait ends only when each shows the move.
        waitFor("the restored file") { list.adapter!!.itemCount == 2 && binList.adapter!!.itemCount == 0 }
        assertFalse(db.fileDao.getFileById(files[0].id)!!.fromRecycle)

        // A file whose encrypted copy is gone is not opened: the lost-file dialog shows instead.
        File(files[1].filePath).delete()
        list.row(1).performClick()
        // nextStartedActivity is null, so no viewer was started.
        assertEquals(null, shadowOf(album).nextStartedActivity)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun exportDecryptsUnderAUniqueNameAndLeavesTheVault() {
        // The chosen place already has an a.jpg.
        val taken = File(StorageUtils.getPianoFilesPath(), "a.jpg").apply { parentFile!!.mkdirs(); writeText("other") }
        val (album, list) = albumOf("a.jpg")
        val row = db.fileDao.getAllFiles().single()
        album.findViewById<View>(R.id.summaryStatus).performClick()
        waitFor("the export path dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Internal storage's PianoFiles folder is the preselected place.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.list_button).performClick()

        // A successful export removes the file's database row.
        waitFor("the export") { db.fileDao.getFileById(row.id) == null }
        assertEquals("other", taken.readText())
        // Because a.jpg was taken, the export uses a(1).jpg and writes the decrypted text there,
        // leaving the existing file as it was.
        assertEquals("secret a.jpg", File(StorageUtils.getPianoFilesPath(), "a(1).jpg").readText())
        waitFor("the album to empty") { list.adapter!!.itemCount == 0 }
        // The encrypted copy in the vault is deleted too.
        assertFalse(File(row.filePath).exists())
    }

    @Test
    fun shareGivesContentUrisThatReadDecrypted() {
        val (album, _) = albumOf("a.jpg", "b.jpg")
        // summaryTitle is the selection bar's share control.
        album.findViewById<View>(R.id.summaryTitle).performClick()

        var chooser: Intent? = null
        // Keeps the first started intent as the chooser; the send intent is the chooser's
        // EXTRA_INTENT.
        waitFor("the share sheet") { shadowOf(album).nextStartedActivity?.also { chooser = it } != null }
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/*", send.type)
        val uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // Each URI of the provider names the file by a token of its id and its original name.
        assertEquals(listOf("a.jpg", "b.jpg"), uris.map { it.lastPathSegment }.sorted())
        for (uri in uris) {
            assertEquals("piano.vault.hide.photos.videos.privacy.encrypted.piano_provider", uri.authority)
            // The second-to-last path segment is the token; decodeToken gives the file id as text,
            // which then looks up the row.
            val file = db.fileDao.getFileById(Crypto.decodeToken(app, uri.pathSegments[uri.pathSegments.size - 2])!!.toLong())!!
            assertEquals(uri.lastPathSegment, file.originalName)
            // The provider serves it through a seekable decrypting channel (Robolectric has no proxy descriptors).
            Crypto.openEncryptedChannel(app, File(file.filePath)).use { channel ->
                val buffer = java.nio.ByteBuffer.allocate(100)
                // The plaintext is "secret " plus the name, so reading from position 7 gives back
                // exactly the original name, and buffer.position() is the number of bytes read.
                channel.position(7).read(buffer)
                assertEquals(file.originalName, String(buffer.array(), 0, buffer.position()))
            }
        }
    }

    @Test
    fun albumsSortPinnedFirstBySizeOrName() {
        // Three type-4 folders, each holding one file of the size shown: Alpha 10, gamma 50 and
        // beta 300.
        val sizes = mapOf("beta" to 300L, "Alpha" to 10L, "gamma" to 50L)
        for ((name, size) in sizes) {
            val folder = Folder(name, 4).also { db.fileDao.saveFolder(it) }
            db.fileDao.insertFiles(listOf(FileInfo(folder.id, "$name.doc", "enc-$name", "/vault/enc-$name", 4, null, size)))
        }
        // gamma is pinned, so it must come first in every sort.
        db.fileDao.updateFolderPinned(db.fileDao.findFolderByName("gamma", 4)!!.id, true)
        PreferenceStore.putInt("shortByFolder", 0)
        PreferenceStore.putInt("shortOrderFolder", 1)
        val viewModel = FileListViewModel(SavedStateHandle(mapOf("folderType" to 4)))
        var names = emptyList<String>()
        // Each emission of the list replaces names; the waits below rely on the list emitting
        // again after the sort preferences change.
        viewModel.items.observeForever { folders -> names = folders.map { it.name } }

        // Smallest first would give Alpha (10), gamma (50), beta (300); the pin is what moves
        // gamma ahead of Alpha.
        waitFor("folders by size, smallest first") { names == listOf("gamma", "Alpha", "beta") }
        PreferenceStore.putInt("shortByFolder", 2)
        PreferenceStore.putInt("shortOrderFolder", 0)
        // By name Z to A, gamma, beta and Alpha already come in this order, so here the pin does
        // not change the result.
        waitFor("folders by name, Z to A") { names == listOf("gamma", "beta", "Alpha") }
    }
}
