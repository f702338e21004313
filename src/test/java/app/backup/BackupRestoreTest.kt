/*
 * Drives the backup and restore screen under Robolectric. The setup backs one vault file and its
 * folder into the locked backup, then deletes the rows and the file, so each test restores into an
 * empty vault. clickRestore confirms a restore, and restore waits on the progress fragment's state
 * until it is finished. The tests then compare the restored rows and bytes, and check that a
 * wrongly typed password starts nothing.
 */
package app.backup

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.cloud.drive.StorageUtils
import app.delete2.TransferStatus
import app.file.db.FileInfo
import app.file.db.Folder
import app.res.ViewIds
import app.restore.BackupRestoreViewModel
import app.testing.grantAllFilesAccess
import app.testing.idleUntil
import app.testing.installStartupProvider
import app.testing.setVault
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.activity.BackupRestoreActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.io.File
import app.restore.BackupProgressFragment as RestoreProgressFragment

/** Settings → backup and restore: the encrypted zip of the vault, restored into an empty vault. */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    private val vaultFile = File(StorageUtils.importantDirPath, "enc-photo")
    private lateinit var screen: BackupRestoreActivity

    /**
     * Storage access, startup and the passcode are set before the database opens, and
     * setVault(null) drops any shared instance so getInstance opens files_db afresh.
     */
    @Before
    fun backUpOneFile() {
        grantAllFilesAccess()
        installStartupProvider()
        PreferenceStore.putString("password", "1234")
        setVault(null)
        val dao = FileDatabase.getInstance(RuntimeEnvironment.getApplication()).fileDao
        val folder = Folder("Trip", 0).also { dao.saveFolder(it) }
        vaultFile.parentFile!!.mkdirs()
        vaultFile.writeText("photo bytes")
        // Removing any earlier backup first makes the length check after the backup prove that
        // this run wrote it.
        File(StorageUtils.getPvBackupLockedPath()).delete()
        dao.insertFile(FileInfo(folder.id, "beach.jpg", vaultFile.name, vaultFile.path, 0, null, vaultFile.length()))

        screen = Robolectric.buildActivity(BackupRestoreActivity::class.java).setup().get()
        // barrier_button_1 starts a backup, but no progress fragment appears until the
        // confirmation dialog's positive button is clicked.
        screen.findViewById<View>(ViewIds.barrier_button_1).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { screen.supportFragmentManager.fragments.isNotEmpty() }
        val backup = screen.supportFragmentManager.fragments.filterIsInstance<BackupProgressFragment>().single()
        val state = ViewModelProvider(backup)[BackupViewModel::class.java].state
        // The backup posts its state back to the main looper, so COMPLETED only arrives while
        // idling. idleUntil gives up after 20 s, which is why the assert follows.
        idleUntil { state.value == TransferStatus.COMPLETED }
        assertEquals(TransferStatus.COMPLETED, state.value)
        assertTrue(File(StorageUtils.getPvBackupLockedPath()).length() > 0)

        // empty the vault
        dao.getAllFiles().forEach { dao.removeFile(it) }
        dao.deleteFolder(folder.id)
        vaultFile.delete()
    }

    /**
     * single() throws unless exactly one restore progress fragment exists. After a timeout, the
     * last state, unfinished or null, is returned as it is.
     */
    private fun restore(): TransferStatus? {
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<RestoreProgressFragment>().single()
        val state = ViewModelProvider(fragment)[BackupRestoreViewModel::class.java].state
        idleUntil { state.value?.isFinished() == true }
        return state.value
    }

    private fun clickRestore() {
        screen.findViewById<View>(ViewIds.barrier_button_2).performClick()
        // The dialog count is taken before confirming, so the wait ends either when a new dialog,
        // the password prompt, opens or when the restore fragment is added.
        val shown = ShadowDialog.getShownDialogs().size
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { ShadowDialog.getShownDialogs().size > shown || screen.supportFragmentManager.fragments.any { it is RestoreProgressFragment } }
    }

    @Test
    fun restoresIntoAnEmptyVault() {
        clickRestore()
        assertEquals(TransferStatus.COMPLETED, restore())
        val row = FileDatabase.fileDao.findFileByName(vaultFile.name)!!
        assertEquals("beach.jpg", row.originalName)
        assertEquals("Trip", FileDatabase.fileDao.getFolderById(row.folderId)!!.getOrigFolderName())
        assertEquals("photo bytes", File(row.filePath).readText())
    }

    @Test
    fun otherPasswordMustBeTypedFirst() {
        // A current password other than the backup's 1234 makes the restore ask for a password
        // instead of starting at once.
        PreferenceStore.putString("password", "9999")
        clickRestore()
        val ask = ShadowDialog.getLatestDialog() as AlertDialog
        val typed = ask.findViewById<EditText>(ViewIds.editText)!!
        typed.setText("9999")
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Typing the current password 9999 is refused, so no restore fragment is added and the
        // file row stays absent.
        assertTrue(screen.supportFragmentManager.fragments.none { it is RestoreProgressFragment })
        assertNull(FileDatabase.fileDao.findFileByName(vaultFile.name))

        typed.setText("1234") // the backup's own password
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { screen.supportFragmentManager.fragments.any { it is RestoreProgressFragment } }
        assertEquals(TransferStatus.COMPLETED, restore())
        assertEquals("photo bytes", File(FileDatabase.fileDao.findFileByName(vaultFile.name)!!.filePath).readText())
    }
}
