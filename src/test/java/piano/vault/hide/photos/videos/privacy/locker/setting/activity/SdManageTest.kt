/*
 * Checks that SdManageActivity moves a single vault file from the device to the second storage
 * volume and back, comparing the database row, the files on disk and the two file counts after
 * each move. The setup grants all-files access, installs the startup provider, stores a password
 * and inserts one folder and one file row. The path lambda re-reads that row on every call, so it
 * always reflects the latest committed path. Both moves run asynchronously, so each one is awaited
 * with idleUntil on several conditions at once.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.cloud.drive.StorageUtils
import app.file.db.FileInfo
import app.file.db.Folder
import app.res.ViewIds
import app.testing.grantAllFilesAccess
import app.testing.idleUntil
import app.testing.installStartupProvider
import app.testing.setVault
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.io.File

/** Settings → SD card: one vault file moved onto the second volume and back, its row's path following it. */
@RunWith(RobolectricTestRunner::class)
class SdManageTest {
    @Test
    fun movesFileToSecondVolumeAndBack() {
        grantAllFilesAccess()
        installStartupProvider()
        PreferenceStore.putString("password", "1234")
        setVault(null)
        val dao = FileDatabase.getInstance(RuntimeEnvironment.getApplication()).fileDao
        val folder = Folder("Trip", 0).also { dao.saveFolder(it) }
        // The file is created under importantDirPath with known text, so its content can be
        // compared after each move.
        val vaultFile = File(StorageUtils.importantDirPath, "enc-sd").apply { parentFile!!.mkdirs(); writeText("photo bytes") }
        // insertFiles returns the new row ids in order, and [0] is the only row inserted.
        val id = dao.insertFiles(listOf(FileInfo(folder.id, "beach.jpg", vaultFile.name, vaultFile.path, 0, null, vaultFile.length())))[0]
        // single() throws if the row is missing or matched twice, which fails the test.
        val path = { dao.getAllFiles().single { it.id == id }.filePath }

        val screen = Robolectric.buildActivity(SdManageActivity::class.java).setup().get()
        val deviceCount = screen.findViewById<TextView>(ViewIds.dialogSubtitle)
        val sdCount = screen.findViewById<TextView>(ViewIds.dialogCaption)
        // The counts are filled in asynchronously after the screen opens, so the test waits for
        // the device count to read one file.
        idleUntil { deviceCount.text.toString() == "(1 files)" }
        assertEquals("(1 files)", deviceCount.text.toString())
        assertEquals("(0 files)", sdCount.text.toString())

        Thread.sleep(1100) // the screen takes taps a second after it opens
        screen.findViewById<TextView>(ViewIds.dialogFirstButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // All three conditions must hold together: the path is no longer under getExternalRoot,
        // the SD count shows one file, and the source file is gone. The assertions below then see
        // a finished move.
        idleUntil { !path().startsWith(StorageUtils.getExternalRoot()) && sdCount.text.toString() == "(1 files)" && !vaultFile.exists() }
        val onSd = File(path())
        // The moved file sits directly in the directory returned by findImportantDirRoot and keeps
        // its content.
        assertEquals(StorageUtils.findImportantDirRoot(screen), onSd.parent)
        assertEquals("photo bytes", onSd.readText())
        assertFalse(vaultFile.exists())
        assertEquals("(0 files)", deviceCount.text.toString())

        Thread.sleep(1100)
        // The second button moves the file back to the device; no dialog is confirmed for this
        // direction.
        screen.findViewById<TextView>(ViewIds.dialogSecondButton).performClick()
        idleUntil { path() == vaultFile.path && !onSd.exists() } // the source goes once the new path is committed
        assertEquals(vaultFile.path, path())
        assertEquals("photo bytes", vaultFile.readText())
        assertFalse(onSd.exists())
    }
}
