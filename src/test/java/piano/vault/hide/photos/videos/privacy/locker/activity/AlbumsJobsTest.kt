/*
 * Exercises the vault's file manager, album list and album screens against the vault opened before
 * each test and closed after it. Data is seeded either straight through the DAO or by hiding
 * device files with ImportViewModel.importFile. Screens are built with Robolectric, and the tests
 * click rows, option icons and dialog rows that the helpers find by walking the view tree.
 * Asynchronous list and database updates are awaited with idleUntil, and the results are checked
 * both in the views and in the DAO.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import app.testing.row
import app.testing.closeVault
import app.testing.openUnlockedVault
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardImageItemBinding
import app.file.db.FileInfo
import app.gallery.FileAdapter
import app.file.db.Folder
import app.importdialog.ImportViewModel
import com.google.android.material.card.MaterialCardView
import app.vault.ui.ViewListAdapter
import com.google.android.material.textfield.TextInputEditText
import app.testing.idleUntil
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.io.File

/** The file manager's tiles, the album list's folder jobs and the moves between albums. */
@RunWith(RobolectricTestRunner::class)
class AlbumsJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = FileDatabase.fileDao

    @Before
    fun start() = openUnlockedVault()

    @After
    fun stop() = closeVault()

    /**
     * Collects the text of every TextView in the subtree, depth-first in child order; any view
     * that is neither a TextView nor a ViewGroup adds nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Returns the view itself when it has the given type, otherwise the first match among its
     * children, searched depth-first in order; returns null when there is none.
     */
    private fun <T : View> View.first(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(type) } }

    /** Clicks the row of the latest dialog's list that shows [text]. */
    private fun Dialog.pick(text: String) {
        // Uses the first RecyclerView in the dialog's window; first throws if no row shows the
        // text, which fails the test at the missing option.
        val list = window!!.decorView.first(RecyclerView::class.java)!!
        (0 until list.adapter!!.itemCount).map { list.row(it) }.first { text in it.texts() }.performClick()
    }

    /** Types [name] into the latest text dialog and confirms it. */
    private fun typeAndConfirm(name: String) {
        // Idling first lets the dialog opened by the previous click show, so that it is the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Only the first TextInputEditText in the dialog is filled.
        dialog.window!!.decorView.first(TextInputEditText::class.java)!!.setText(name)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun fileManagerTilesCountFilesAndOpenTheirFolders() {
        val photos = Folder("Photos", 0).also { dao.saveFolder(it) }
        // Type 2 is the folder that the sixth tile later opens as notes; it is read back from the
        // database, not created here.
        val files = dao.getFolderByType(2)
        // The fifth argument sets each file's type: the two type-0 rows count toward the photos
        // tile as "2", c.txt (type 3) toward the notes tile as "1", and d.bin (type 10) toward the
        // other-files tile as "1".
        dao.insertFiles(listOf(FileInfo(photos.id, "a.jpg", "e1", "/v/e1", 0, null, 1), FileInfo(photos.id, "b.jpg", "e2", "/v/e2", 0, null, 1),
            FileInfo(files.id, "c.txt", "e3", "/v/e3", 3, null, 1), FileInfo(files.id, "d.bin", "e4", "/v/e4", 10, null, 1)))
        val screen = Robolectric.buildActivity(FileManagerActivity::class.java).setup().get()
        val tiles = screen.binding.recyclerView
        // Six tiles are expected, one per category in the order listed below.
        idleUntil { tiles.adapter!!.itemCount == 6 }
        // Photos, videos, audio, other files, contacts, notes.
        assertEquals(listOf("2", "0", "0", "1", "0", "1"), (0 until 6).map { tiles.row(it).texts().first { t -> t.all(Char::isDigit) } })

        // The photos tile opens the album list with folderType 0; the notes tile, checked next,
        // opens the type-2 folder directly as an album with mediaType 3.
        tiles.row(0).first(MaterialCardView::class.java)!!.performClick()
        val albums = shadowOf(screen).nextStartedActivity
        assertEquals(FoldersActivity::class.java.name, albums.component!!.className)
        assertEquals(0, albums.getIntExtra("folderType", -1))
        tiles.row(5).first(MaterialCardView::class.java)!!.performClick()
        val notes = shadowOf(screen).nextStartedActivity
        assertEquals(ViewAlbumActivity::class.java.name, notes.component!!.className)
        assertEquals(files.id, notes.getLongExtra("folderId", -1))
        assertEquals(3, notes.getIntExtra("mediaType", -1))
    }

    @Test
    fun albumsAreCreatedRenamedAndPinned() {
        // By name, A to Z: unpinned, "Trip" would come after "My Pictures".
        PreferenceStore.putInt("shortByFolder", 2)
        PreferenceStore.putInt("shortOrderFolder", 1)
        val screen = Robolectric.buildActivity(FoldersActivity::class.java, Intent(app, FoldersActivity::class.java)
            .putExtra("folderType", 0).putExtra("mediaType", 0)).setup().get()
        // The fragments create their views asynchronously; the page used is the first fragment
        // whose view holds R.id.list.
        idleUntil { screen.supportFragmentManager.fragments.any { it.view?.findViewById<RecyclerView>(R.id.list) != null } }
        val page = screen.supportFragmentManager.fragments.first { it.view?.findViewById<RecyclerView>(R.id.list) != null }.requireView()
        val list = page.findViewById<RecyclerView>(R.id.list)
        // Re-reads the rows on each call, so an index it gives follows the adapter's current
        // order.
        fun names() = (0 until list.adapter!!.itemCount).map { list.row(it).texts() }

        // Create: the new album is saved with the list's type and opened.
        page.first(Toolbar::class.java)!!.menu.performIdentifierAction(R.id.menuAddFolder, 0)
        typeAndConfirm("Trip")
        val trip = dao.findFolderByName("Trip", 0)!!
        // The created album is opened right away; its started intent carries the new folder's id.
        assertEquals(trip.id, shadowOf(screen).nextStartedActivity.getLongExtra("folderId", -1))
        // Two rows are expected: "Trip" and the album that already exists, whose name the rename
        // step below uses as the taken name.
        idleUntil { list.adapter!!.itemCount == 2 }

        // Pin "Trip" from its options: it comes first, with the pin mark.
        val tripRow = names().indexOfFirst { "Trip" in it }
        // fourthImage is the row's options button; it opens the options dialog that pick then
        // searches.
        CardImageItemBinding.bind(list.row(tripRow)).fourthImage.performClick()
        ShadowDialog.getLatestDialog().pick(app.getString(R.string.pin_folder))
        // primaryImage is the pin mark; waiting until row 0 shows it means the reorder has landed.
        idleUntil { CardImageItemBinding.bind(list.row(0)).primaryImage.visibility == View.VISIBLE }
        assertTrue("Trip" in list.row(0).texts())

        // Rename it; a taken name is refused.
        CardImageItemBinding.bind(list.row(0)).fourthImage.performClick()
        ShadowDialog.getLatestDialog().pick(app.getString(R.string.rename))
        typeAndConfirm("My Pictures")
        assertEquals("Trip", dao.getFolderById(trip.id)!!.getOrigFolderName())
        // The second call fills whichever text dialog is latest after the refused name.
        typeAndConfirm("Holiday")
        assertEquals("Holiday", dao.getFolderById(trip.id)!!.getOrigFolderName())

        // Unpin.
        idleUntil { "Holiday" in list.row(0).texts() }
        CardImageItemBinding.bind(list.row(0)).fourthImage.performClick()
        ShadowDialog.getLatestDialog().pick(app.getString(R.string.unpin_folder))
        // Looks up the row index of "Holiday" on each call, because unpinning can change where it
        // sits in the list.
        fun holidayPin() = CardImageItemBinding.bind(list.row(names().indexOfFirst { "Holiday" in it })).primaryImage.visibility
        idleUntil { holidayPin() == View.GONE }
        assertEquals(View.GONE, holidayPin())
    }

    /**
     * Opens the album for the folder's id and type with the given media type, and waits until it
     * lists exactly count files; it returns the activity and its list.
     */
    private fun album(folder: Folder, mediaType: Int, count: Int): Pair<ViewAlbumActivity, RecyclerView> {
        val album = Robolectric.buildActivity(ViewAlbumActivity::class.java, Intent(app, ViewAlbumActivity::class.java)
            .putExtra("folderId", folder.id).putExtra("folderType", folder.folderType).putExtra("mediaType", mediaType)).setup().get()
        val list = album.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.adapter!!.itemCount == count }
        return album to list
    }

    /** Hides device files through the import, into [album] (files of other types go to the one album of files). */
    private fun import(album: String, vararg names: String) = names.forEach { name ->
        val device = File(app.getExternalFilesDir(null), name).apply { writeText("secret $name") }
        ImportViewModel.importFile(app, device.path, album)
    }

    @Test
    fun filesMoveBetweenAlbumsAndTakeTheirOptions() {
        import("Trip", "a.jpg", "b.jpg", "n.txt")
        val beach = Folder("Beach", 0).also { dao.saveFolder(it) }
        val trip = dao.findFolderByName("Trip", 0)!!

        // Select both photos and move them to "Beach" through the folder sheet.
        val (photos, list) = album(trip, 0, 2)
        // Entering selection mode makes the row clicks that follow toggle selection instead of
        // opening the files.
        photos.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.actionSelect, 0)
        list.row(0).performClick(); list.row(1).performClick()
        // summaryAmount is the selection bar's control that opens the folder sheet here.
        photos.findViewById<View>(R.id.summaryAmount).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().pick("Beach")
        idleUntil { dao.getFilesInFolder(beach.id, false).size == 2 }
        assertEquals(0, dao.getFilesInFolder(trip.id, false).size)

        // The note, in the one album of other files, through its options.
        PreferenceStore.putBoolean("isDriveConnected", true)
        val other = dao.getFolderByType(2)
        // mediaType 3 lists the single note in the type-2 folder.
        val (notes, noteList) = album(other, 3, 1)
        val note = dao.getFilesInFolder(other.id, false).single()
        fun options(action: Int) {
            CardImageItemBinding.bind(noteList.row(0)).fourthImage.performClick()
            ShadowDialog.getLatestDialog().pick(app.getString(action))
        }
        options(R.string.rename)
        typeAndConfirm("memo")
        // Only the base name is typed, so the extension is kept: "memo" becomes "memo.txt".
        assertEquals("memo.txt", dao.getFileById(note.id)!!.originalName)
        idleUntil { "memo.txt" in noteList.row(0).texts() }
        options(R.string.file_info)
        // The info dialog lists its rows in a RecyclerView; the first row holds the name label and
        // its value.
        val details = ShadowDialog.getLatestDialog().window!!.decorView.first(RecyclerView::class.java)!!
        idleUntil { details.adapter!!.itemCount > 0 }
        assertEquals(listOf(app.getString(R.string.info_name), "memo.txt"), details.row(0).texts())
        // Cloud sync off, then on again.
        options(R.string.remove_from_cloud)
        idleUntil { !dao.getFileById(note.id)!!.isSyncEnabled }
        // Waits until the adapter's own list also shows the change, not just the database.
        idleUntil { !(noteList.adapter as FileAdapter).currentList.single().isSyncEnabled }
        options(R.string.backup_to_cloud)
        idleUntil { dao.getFileById(note.id)!!.isSyncEnabled }
        assertTrue(dao.getFileById(note.id)!!.isSyncEnabled)
        assertFalse(notes.isFinishing)
    }

    @Test
    fun changeCoverPicksAndClearsTheAlbumsCover() {
        import("Files", "a.bin", "b.bin", "c.bin")
        val other = dao.getFolderByType(2)
        val (album, files) = album(other, 10, 3)
        // Opens the options of file 0, picks "change cover", builds ChooseCoverActivity from the
        // started intent and waits for its three tiles.
        fun chooser(): Pair<ChooseCoverActivity, RecyclerView> {
            CardImageItemBinding.bind(files.row(0)).fourthImage.performClick()
            ShadowDialog.getLatestDialog().pick(app.getString(R.string.change_cover))
            val screen = Robolectric.buildActivity(ChooseCoverActivity::class.java, shadowOf(album).nextStartedActivity).setup().get()
            idleUntil { screen.binding.recyclerView.adapter!!.itemCount == 3 }
            return screen to screen.binding.recyclerView
        }
        // The tiles are MaterialCardViews; the positions of the checked ones among the first three
        // are returned.
        fun checked(tiles: RecyclerView) = (0 until 3).filter { (tiles.row(it) as MaterialCardView).isChecked }

        // No cover yet: nothing checked; pick the second file and save.
        val (first, tiles) = chooser()
        assertEquals(emptyList<Int>(), checked(tiles))
        tiles.row(1).performClick()
        idleUntil { checked(tiles) == listOf(1) }
        first.binding.actionButton.performClick()
        // The FileInfo behind tile 1 is read from the adapter, so its id is compared with the
        // cover stored for the folder.
        val picked = (tiles.adapter as ViewListAdapter<*>).currentList[1] as FileInfo
        assertEquals(picked.id, dao.findCoverId(other.id))

        // Reopened, the cover is checked; unpick it and save: the cover is cleared.
        val (second, again) = chooser()
        assertEquals(listOf(1), checked(again))
        // Clicking the checked tile unchecks it; saving with no tile checked must leave the folder
        // with no cover id.
        again.row(1).performClick()
        idleUntil { checked(again).isEmpty() }
        second.binding.actionButton.performClick()
        assertNull(dao.findCoverId(other.id))
    }
}
