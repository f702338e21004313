/*
 * Checks, against a vault opened before and closed after each test, that the text editor writes a
 * note as an encrypted vault file and that editing rewrites the same file. It also checks that the
 * music and video players open on the tapped file among its folder's files. Notes are read back
 * through decrypt, and hide imports device files into one album and returns their rows. The last
 * part reads EncryptedFileDataSource directly, starting at an offset.
 */
package piano.vault.hide.photos.videos.privacy.locker.activity

import app.testing.closeVault
import app.testing.openUnlockedVault
import android.app.Activity
import android.content.*
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.media3.common.PlaybackException
import androidx.media3.datasource.DataSpec
import androidx.media3.ui.PlayerView
import app.importdialog.ImportViewModel
import app.testing.*
import app.vault.datasource.EncryptedFileDataSource
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import java.io.File

/** Text notes written and edited in the vault, and the music and video players playing vault files. */
@RunWith(RobolectricTestRunner::class)
class NotesAndPlayersJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val dao get() = FileDatabase.fileDao

    @Before
    fun start() = openUnlockedVault()

    @After
    fun stop() = closeVault()

    private fun <T : View> View.first(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this) else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(type) } }

    /**
     * Reads the whole decrypted stream into memory and decodes it with the platform's default
     * charset.
     */
    private fun decrypt(path: String) = Crypto.openDecryptedStream(app, File(path), true).use { String(it.readBytes()) }

    @Test
    fun notesAreSavedIntoTheVaultAndEditedInPlace() {
        val notes = dao.getFolderByType(2)
        val editor = Robolectric.buildActivity(TextEditorActivity::class.java, Intent(app, TextEditorActivity::class.java)
            .putExtra("folderId", notes.id)).setup().get()
        editor.findViewById<EditText>(R.id.inputEditText).setText("milk and bread")
        editor.findViewById<View>(R.id.inputButton).performClick()
        idleUntil { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val note = dao.getFilesInFolder(notes.id, false).single()
        // The name is "Note_", two two-digit groups and a four-digit group joined by dashes, three
        // two-digit groups joined by underscores, then ".txt".
        assertTrue(note.originalName.matches(Regex("Note_\\d\\d-\\d\\d-\\d{4}_\\d\\d_\\d\\d_\\d\\d\\.txt")))
        assertEquals("milk and bread", decrypt(note.filePath))

        // Opened again, it shows its text and saves over the same vault file.
        val edit = Robolectric.buildActivity(TextEditorActivity::class.java, Intent(app, TextEditorActivity::class.java)
            .putExtra("folderId", notes.id).putExtra("fileId", note.id)).setup().get()
        val text = edit.findViewById<EditText>(R.id.inputEditText)
        assertEquals("milk and bread", text.text.toString())
        text.setText("milk and eggs")
        edit.findViewById<View>(R.id.inputButton).performClick()
        idleUntil { edit.isFinishing }
        // single() fails if the edit added a second row instead of updating the first.
        val saved = dao.getFilesInFolder(notes.id, false).single()
        assertEquals(note.id, saved.id)
        assertEquals("milk and eggs", decrypt(saved.filePath))
        // The recorded size is that of the encrypted file on disk after the rewrite, not the
        // length of the text.
        assertEquals(File(saved.filePath).length(), saved.fileSize)

        // Punctuation and line breaks belong to a note's text, not to its file name.
        val again = Robolectric.buildActivity(TextEditorActivity::class.java, Intent(app, TextEditorActivity::class.java)
            .putExtra("folderId", notes.id).putExtra("fileId", note.id)).setup().get()
        again.findViewById<EditText>(R.id.inputEditText).setText("milk, eggs?\nbread!")
        again.findViewById<View>(R.id.inputButton).performClick()
        idleUntil { again.isFinishing }
        // The path read from the earlier row still holds the note, so the text was written over
        // the same file.
        assertEquals("milk, eggs?\nbread!", decrypt(saved.filePath))
    }

    /**
     * Imports each name into "Media" and returns the row whose original name matches, so the
     * result follows the order of the arguments.
     */
    private fun hide(vararg names: String) = names.map { name ->
        val device = File(app.getExternalFilesDir(null), name).apply { writeText("secret $name") }
        ImportViewModel.importFile(app, device.path, "Media")
        dao.getAllFiles().first { it.originalName == name }
    }

    @Test
    fun playersOpenTheTappedVaultFileDecrypted() {
        // Taps the second of the two songs, so the player must start at index 1 of the folder's
        // two items.
        val (_, song) = hide("a.mp3", "b.mp3")
        val music = Robolectric.buildActivity(MusicPlayerActivity::class.java, Intent(app, MusicPlayerActivity::class.java)
            .putExtra("fileId", song.id).putExtra("folderId", song.folderId)).setup().get()
        idleUntil { music.player.mediaItemCount == 2 }
        assertEquals(1, music.player.currentMediaItemIndex)
        assertEquals("b.mp3", music.binding.toolbar.title.toString())

        val (_, clip) = hide("c.mp4", "d.mp4")
        val video = Robolectric.buildActivity(VideoPlayerActivity::class.java, Intent(app, VideoPlayerActivity::class.java)
            .putExtra("fileId", clip.id).putExtra("folderId", clip.folderId)).setup().get()
        val player = video.window.decorView.first(PlayerView::class.java)!!.player!!
        idleUntil { player.mediaItemCount == 2 }
        assertEquals(1, player.currentMediaItemIndex)
        // The vault file holds text, not video, so playback ends in an error; the code of that
        // error shows how far the bytes got.
        idleUntil { player.playerError != null }
        // The decrypted bytes reach the extractors (a missing or unreadable file would fail in the source).
        assertEquals(PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED, player.playerError!!.errorCode)

        // The players read through the decrypting source, from any position.
        val source = EncryptedFileDataSource(clip)
        // The plaintext "secret d.mp4" is 12 bytes; opened at position 7, 12 − 7 = 5 bytes remain,
        // the name "d.mp4".
        assertEquals(12L - 7, source.open(DataSpec.Builder().setUri(Uri.fromFile(File(clip.filePath))).setPosition(7).build()))
        val buffer = ByteArray(20)
        assertEquals(5, source.read(buffer, 0, 20))
        assertEquals("d.mp4", String(buffer, 0, 5))
        // After the last byte, read returns -1 to mark the end of input.
        assertEquals(-1, source.read(buffer, 0, 20))
        source.close()
    }
}
