/*
 * A Robolectric test that imports one song and one ordinary file into vault folders and checks
 * that both were moved in encrypted. A fake MediaStore provider under the media authority serves
 * the song list to MusicChooserActivity, while FilePickerActivity browses external storage itself.
 * Each import is checked in two ways: assertHidden decrypts every row in the folder and compares
 * it with the text device wrote, and the source file must be gone. openUnlockedVault and
 * closeVault bracket the test.
 */
package piano.vault.hide.photos.videos.privacy.locker.mediaChooser

import app.testing.row
import app.testing.closeVault
import app.testing.openUnlockedVault
import android.content.*
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.file.db.Folder
import app.testing.*
import app.vault.ui.FilePickerItem
import app.vault.ui.ViewListAdapter
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.mediaChooser.audio.MusicChooserActivity
import piano.vault.hide.photos.videos.privacy.locker.mediaChooser.customPicker.FilePickerActivity
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import java.io.File

/** Import of the device's songs (MediaStore) and of any file (storage browser) into a vault folder. */
@RunWith(RobolectricTestRunner::class)
class ImportSourcesJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = FileDatabase.fileDao

    /** The device's MediaStore audio table: the files in [songs]. */
    class FakeAudioStore : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores the projection, selection, arguments and sort, and returns every file in songs
         * in list order.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(arrayOf("_id", "album_id", "_data", "duration", "_display_name")).apply {
                // Row i gets _id i+1, so the second song has _id 2; _data is the real path the
                // importer reads from.
                songs.forEachIndexed { i, f -> addRow(arrayOf(i + 1L, 7L, f.path, 61_000L, f.name)) }
            }
        /**
         * The write methods do nothing and report zero affected rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        /**
         * A companion field, so the test can set the list before Robolectric creates the provider
         * instance.
         */
        companion object { var songs: List<File> = emptyList() }
    }

    @Before
    fun start() = openUnlockedVault()

    @After
    fun stop() = closeVault()

    /**
     * Each file holds "secret " plus its name; for example, Music/two.mp3 holds "secret two.mp3",
     * which is what assertHidden expects after decryption.
     */
    private fun device(path: String) = File(Environment.getExternalStorageDirectory(), path).apply { parentFile!!.mkdirs(); writeText("secret $name") }

    private fun assertHidden(folder: Folder, vararg names: String) {
        // Rows are sorted by original name, so names must be passed in that order; false selects
        // the files outside the recycle bin.
        val rows = dao.getFilesInFolder(folder.id, false).sortedBy { it.originalName }
        assertEquals(names.toList(), rows.map { it.originalName })
        for (row in rows) assertEquals("secret ${row.originalName}", Crypto.openDecryptedStream(app, File(row.filePath), true).use { String(it.readBytes()) })
    }

    @Test
    fun songsAndAnyFilesAreImportedIntoTheFolder() {
        // Music: pick the second of two songs.
        FakeAudioStore.songs = listOf(device("Music/one.mp3"), device("Music/two.mp3"))
        // Registered under the authority media, which MediaStore URIs use, so the chooser's query
        // reaches this fake.
        Robolectric.setupContentProvider(FakeAudioStore::class.java, "media")
        val music = Folder("Songs", 2).also { dao.saveFolder(it) }
        val chooser = Robolectric.buildActivity(MusicChooserActivity::class.java, Intent(app, MusicChooserActivity::class.java)
            .putExtra("folderId", music.id).putExtra("folderType", 2)).setup().get()
        val songs = chooser.findViewById<RecyclerView>(R.id.recycler_view)
        idleUntil { songs.adapter!!.itemCount == 2 }
        // Row 1 is the second song, two.mp3.
        songs.row(1).performClick()
        chooser.findViewById<View>(R.id.list_button).performClick()
        idleUntil { chooser.isFinishing }
        assertHidden(music, "two.mp3")
        // The imported row's fileType is 2, matching the folderType passed to the chooser.
        assertEquals(2, dao.getFilesInFolder(music.id, false).single().fileType)
        // Importing moves the song, so the original must no longer exist.
        assertFalse(FakeAudioStore.songs[1].exists())

        // Any file: open the Docs folder, check a file and import it.
        val doc = device("Docs/report.pdf")
        val files = Folder("Papers", 4).also { dao.saveFolder(it) }
        val picker = Robolectric.buildActivity(FilePickerActivity::class.java, Intent(app, FilePickerActivity::class.java)
            .putExtra("folderId", files.id)).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)
        // Finds the list index whose FilePickerItem wraps the given File; first throws if the file
        // is not listed.
        fun rowOf(name: File) = (0 until list.adapter!!.itemCount).first { ((list.adapter as ViewListAdapter<*>).currentList[it] as FilePickerItem).file == name }
        idleUntil { list.adapter!!.itemCount > 0 }
        // Clicking a directory row opens it; Docs holds only report.pdf, hence the wait for
        // exactly one item.
        list.row(rowOf(doc.parentFile!!)).performClick()
        idleUntil { list.adapter!!.itemCount == 1 }
        list.row(rowOf(doc)).performClick()
        // A file row's click checks it, and actionButton imports the checked files.
        picker.findViewById<View>(R.id.actionButton).performClick()
        idleUntil { picker.isFinishing }
        assertHidden(files, "report.pdf")
        assertFalse(doc.exists())
    }
}
