/*
 * Checks the deep search of FindLostFileActivity. A file is encrypted under a vault-style name in
 * an Old folder on the writable root volume, with no database row. The test starts the search,
 * picks the second option in the dialog that appears, and waits until a row exists and the latest
 * dialog has a first option. It then checks that the file was moved into the vault directory,
 * filed under FromRecover, and still decrypts to the password and content it was written with.
 */
package piano.vault.hide.photos.videos.privacy.locker.setting.activity

import android.view.View
import app.cloud.drive.StorageUtils
import app.res.ViewIds
import app.testing.grantAllFilesAccess
import app.testing.idleUntil
import app.testing.installStartupProvider
import app.testing.setVault
import org.apache.commons.codec.binary.Hex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.io.File

/** Settings → find lost files: a vault file the database lacks, found on another volume, is restored into the vault. */
@RunWith(RobolectricTestRunner::class)
class FindLostFileTest {
    @Test
    fun deepSearchRestoresFileTheDatabaseLacks() {
        val app = RuntimeEnvironment.getApplication()
        grantAllFilesAccess()
        installStartupProvider()
        PreferenceStore.putString("password", "1234")
        setVault(null)
        val dao = FileDatabase.getInstance(app).fileDao
        File(StorageUtils.importantDirPath).mkdirs()
        // a vault file written as the app writes them, left on the second volume without its row
        val name = "gallery_lost." + Hex.encodeHexString("jpg".toByteArray()) + ".locked"
        // The file is placed outside the vault directory, on the volume getWritableRoot returns,
        // so a normal scan of the vault would not see it.
        val lost = File(StorageUtils.getWritableRoot(app), "Old/$name").apply { parentFile!!.mkdirs() }
        Crypto.createEncryptedOutput(app, lost, true).use { it.write("photo bytes".toByteArray()) }

        val screen = Robolectric.buildActivity(FindLostFileActivity::class.java).setup().get()
        screen.findViewById<View>(ViewIds.actionButton).performClick()
        // Waits until the choice dialog is actually shown before clicking its second option.
        idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(ViewIds.secondOptionButton)?.isShown == true }
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.secondOptionButton).performClick()
        // Waits for two things: the row to be written, and the latest dialog to expose a first
        // option button.
        idleUntil { dao.findFileByName(name) != null && ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.firstOptionButton) != null }

        val row = dao.findFileByName(name)!!
        val restored = File(StorageUtils.importantDirPath, name)
        assertEquals(restored.path, row.filePath)
        // Recovered rows are filed in a folder named FromRecover.
        assertEquals("FromRecover", dao.getFolderById(row.folderId)!!.getOrigFolderName())
        // Restoring moves the file, so the copy on the other volume is gone.
        assertFalse(lost.exists())
        // The password read back from the file is the vault password stored above.
        assertEquals("1234", Crypto.readPasswordFromFile(app, restored))
        assertEquals("photo bytes", String(Crypto.openDecryptedStream(app, restored, true).use { it.readBytes() }))
    }
}
