/*
 * Runs the cloud sync worker under Robolectric against a DriveStandInServer on port 18473, backed
 * by a per-test temp folder, and checks what the Drive listing holds after each step. Each test
 * first calls start() and then signIn() to prepare the host, the Google account, the database and
 * a validated network, and to store the connection preferences. It then writes vault files and
 * acts through LoaderDialogs. Next, sync() enqueues the "cloudSync" unique work and waits for it.
 * cloudNames() reads back the file names. tearDown needs start() to have assigned server, because
 * that field is lateinit.
 */
package piano.vault.hide.photos.videos.privacy.locker.cloudSync

import android.accounts.Account
import android.accounts.AccountManager
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.WorkManager
import app.cloud.drive.CloudSyncManager
import app.cloud.drive.StorageUtils
import app.dialogs.LoaderDialogs
import app.file.db.FileInfo
import app.file.db.Folder
import app.testing.grantAllFilesAccess
import app.testing.idleUntil
import app.testing.setVault
import chart.Segment
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import drive.DriveStandInServer
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.TestHost
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.activity.CloudActivity
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.activity.StartCloudActivity
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.other.CustomProgressBar
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

/** Per-file sync on/off, the lost-file restore, the storage bar and a refused account, against the Drive stand-in. */
@RunWith(RobolectricTestRunner::class)
class CloudSyncFileJobsTest {
    private val email = "owner@example.com"
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Built at construction, so each test instance gets its own directory, which tearDown deletes.
     */
    private val folder = Files.createTempDirectory("drive").toFile()
    private lateinit var server: DriveStandInServer

    private fun start() {
        TestHost.start()
        grantAllFilesAccess()
        server = DriveStandInServer(folder, 18473)
        // The account type "com.google" is what AccountManager needs to offer this address as a
        // Google account to the sign-in and Drive calls.
        shadowOf(AccountManager.get(context)).addAccount(Account(email, "com.google"))
        CloudSyncManager.resetDriveService()
        setVault(null)
        FileDatabase.getInstance(context) // as the launcher activity does
        // The shadow network gets INTERNET and VALIDATED, so work whose constraint asks for a
        // connected network can run.
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * A getter, so signIn and the later signOut each build the same DRIVE_APPDATA options for this
     * account.
     */
    private val options get() = GoogleSignInOptions.Builder().requestScopes(Scope(DriveScopes.DRIVE_APPDATA)).setAccountName(email).build()

    private fun signIn() {
        GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.getClient(context, options).signInIntent)
        // These preferences mark the app as connected; the "password" value is the one the restore
        // test later reads back from the rewritten header.
        PreferenceStore.putString("cloudEmail", email)
        PreferenceStore.putBoolean("isDriveConnected", true)
        PreferenceStore.putString("password", "1234")
    }

    private fun sync() {
        // Per CloudSyncJobTest.sync, the first argument is the interrupt flag.
        SyncServiceWorker.scheduleSync(false, true)
        val wm = WorkManager.getInstance(context)
        // This waits only for every WorkInfo to be finished and does not check that it SUCCEEDED,
        // so a failed sync shows up only through the cloudNames assertions that follow.
        idleUntil { wm.getWorkInfosForUniqueWork("cloudSync").get().all { it.state.isFinished } }
    }

    private fun cloudNames() =
        CloudSyncManager.listCloudFiles(CloudSyncManager.getDriveService(email)).map { it.name }.toSet()

    private fun vaultFile(folder: Folder, name: String, content: String): FileInfo {
        // The stored name carries the "enc-" prefix, and that is the name the cloud listing
        // reports, hence "enc-a.jpg".
        val file = File(StorageUtils.getImportantDirPath(), "enc-$name").apply { parentFile!!.mkdirs() }
        file.outputStream().use {
            // 246 zero bytes come first, so the password header starts at offset 246, as in
            // CloudSyncJobTest's vault files.
            it.write(ByteArray(246))
            Crypto.writePasswordHeader(it, Crypto.getString(context, 1).toByteArray())
            it.write(content.toByteArray())
        }
        // The recorded size is the whole file on disk: cover, header and content.
        val row = FileInfo(folder.id, name, file.name, file.path, 0, null, file.length())
        // insertFiles returns the new ids; storing the first on row lets getFileById find it
        // later.
        row.id = FileDatabase.fileDao.insertFiles(listOf(row))[0]
        return row
    }

    @After
    fun tearDown() {
        // Waiting on result makes the cancellation take effect before the server stops.
        WorkManager.getInstance(context).cancelAllWork().result.get()
        // Only the connection flag and email are reset; the "password" preference stays as signIn
        // left it.
        listOf("isDriveConnected").forEach { PreferenceStore.putBoolean(it, false) }
        PreferenceStore.putString("cloudEmail", null)
        server.stop()
        folder.deleteRecursively()
    }

    @Test
    fun perFileSyncOffKeepsAFileOutOfTheCloudAndTheStorageBarShowsWhatIsThere() {
        start()
        signIn()
        val trip = Folder("Trip", 0).also { FileDatabase.fileDao.saveFolder(it) }
        val a = vaultFile(trip, "a.jpg", "first photo")
        val b = vaultFile(trip, "b.jpg", "second photo")
        val activity = Robolectric.buildActivity(CloudActivity::class.java).setup().get()
        fun toggle(file: FileInfo, on: Boolean) =
            LoaderDialogs.handleFileSyncToggle(activity, activity, FileDatabase.fileDao.getFileById(file.id)!!, on)

        // b has not been synced yet, so turning it off needs no confirmation here, unlike a below.
        toggle(b, false)
        sync()
        assertEquals(setOf("enc-a.jpg"), cloudNames())
        // Turning b back on puts it into the next sync.
        toggle(b, true)
        sync()
        assertEquals(setOf("enc-a.jpg", "enc-b.jpg"), cloudNames())
        // Turning an uploaded file's sync off asks, then removes it from the cloud.
        toggle(a, false)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The confirmed removal takes place during this sync, leaving only b.
        sync()
        assertEquals(setOf("enc-b.jpg"), cloudNames())

        // The bar: the app's bytes in the cloud, as a share of the account's limit.
        val used = File(b.filePath).length()
        val info = activity.findViewById<TextView>(app.res.ViewIds.cloudInfo)
        // The label updates asynchronously, so the test polls until the formatted size appears.
        idleUntil { info.text.toString() == utils.AppUtils.formatFileSize(used) }
        assertEquals(utils.AppUtils.formatFileSize(used), info.text.toString())
        val bar = activity.findViewById<CustomProgressBar>(app.res.ViewIds.cloudProgressBar)
        @Suppress("UNCHECKED_CAST")
        val segments = CustomProgressBar::class.java.getDeclaredField("progressItems")
            .apply { isAccessible = true }.get(bar) as List<Segment>
        // The limit is 15 GiB, because 15L shl 30 = 16106127360 bytes. For example, 1 GiB used
        // would give 100/15 ≈ 6.67 percent. The segments are read from CustomProgressBar's private
        // field "progressItems", so renaming that field breaks this test.
        assertEquals(used * 100f / (15L shl 30), segments[0].percent(), 1e-9f)
    }

    @Test
    fun lostFilesComeBackFromTheCloudAndARefusedAccountDisconnects() {
        start()
        signIn()
        val trip = Folder("Trip", 0).also { FileDatabase.fileDao.saveFolder(it) }
        val a = vaultFile(trip, "a.jpg", "first photo")
        // The encrypted bytes are captured before upload; the restore must bring back a file of
        // the same length.
        val bytes = File(a.filePath).readBytes()
        sync()
        // Only the file is removed; the database row stays, which is what makes it a lost file.
        File(a.filePath).delete()

        val activity = Robolectric.buildActivity(CloudActivity::class.java).setup().get()
        LoaderDialogs.showRestoreLostFileDialog(activity, activity, a.filePath)
        // barThirdButton confirms the restore, which should record a backup job; the test waits
        // for that row before syncing.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(app.res.ViewIds.barThirdButton).performClick()
        idleUntil { FileDatabase.backupDao.getAll().isNotEmpty() }
        sync()
        // Back in place, with this vault's password header written again.
        val restored = File(a.filePath).readBytes()
        // The header is rewritten for this vault, so the check is on length and trailing content
        // rather than on identical bytes.
        assertEquals(bytes.size, restored.size)
        assertTrue(String(restored).endsWith("first photo"))
        assertEquals("1234", Crypto.readPasswordFromFile(context, File(a.filePath)))

        // Signed out elsewhere: the next sync is refused and the app disconnects.
        GoogleSignIn.getClient(context, options).signOut()
        // This uses scheduleSync directly instead of sync(), because the refused run is observed
        // through the preferences being cleared.
        SyncServiceWorker.scheduleSync(false, true)
        idleUntil { !PreferenceStore.getBoolean("isDriveConnected") }
        assertFalse(PreferenceStore.getBoolean("isDriveConnected"))
        assertNull(PreferenceStore.getString("cloudEmail"))
        // Without a connection, the restore opens the connect screen.
        LoaderDialogs.showRestoreLostFileDialog(activity, activity, a.filePath)
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(app.res.ViewIds.barThirdButton).performClick()
        assertEquals(StartCloudActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
