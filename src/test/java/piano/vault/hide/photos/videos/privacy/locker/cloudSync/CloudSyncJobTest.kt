/*
 * Tests Google Drive backup end to end under Robolectric: connecting, background sync against a
 * DriveStandInServer, and the CloudActivity settings. setUp runs before every test and gives it a
 * fresh temp folder, server, account, database and validated network. Tests drive the app through
 * signIn(), vault files and sync(); sync() enqueues the "cloudSync" unique work, waits with the
 * local idleUntil, and requires the single entry to have SUCCEEDED. tearDown cancels and prunes
 * all work, resets the cloud preferences and the quota flag, then stops the server and deletes its
 * folder. The four tests cover the upload, delete and restore cycle, the free-tier limits, the
 * settings switches with sign-out, and the connect flow.
 */
package piano.vault.hide.photos.videos.privacy.locker.cloudSync

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.cloud.drive.CloudSyncManager
import app.cloud.drive.StorageUtils
import app.file.db.FileInfo
import app.file.db.Folder
import app.testing.grantAllFilesAccess
import app.testing.setVault
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.services.drive.DriveScopes
import drive.DriveStandInServer
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import piano.vault.hide.photos.videos.privacy.R
import piano.vault.hide.photos.videos.privacy.TestHost
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.activity.CloudActivity
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.activity.StartCloudActivity
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.service.SyncServiceWorker
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import java.nio.file.Files

/** Google Drive backup: connect, background sync against the Drive stand-in server, the settings screen. */
@RunWith(RobolectricTestRunner::class)
class CloudSyncJobTest {
    private val email = "owner@example.com"
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * Assigned in setUp, so every test gets a new directory for the server.
     */
    private lateinit var folder: java.io.File
    private lateinit var server: DriveStandInServer

    @Before
    fun setUp() {
        folder = Files.createTempDirectory("drive").toFile()
        server = DriveStandInServer(folder, 18473)
        shadowOf(AccountManager.get(context)).addAccount(Account(email, "com.google"))
        TestHost.start()
        // All-files access, which the cloud screens ask for.
        grantAllFilesAccess()
        CloudSyncManager.resetDriveService()
        setVault(null)
        FileDatabase.getInstance(context) // as the launcher activity does
        // A validated network, as the sync's network constraint asks for.
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private fun signIn() {
        // The options request only DRIVE_APPDATA and name this account; the sign-out test later
        // checks that this scope is gone.
        val options = GoogleSignInOptions.Builder().requestScopes(Scope(DriveScopes.DRIVE_APPDATA)).setAccountName(email).build()
        GoogleSignIn.getSignedInAccountFromIntent(GoogleSignIn.getClient(context, options).signInIntent)
        PreferenceStore.putString("cloudEmail", email)
        PreferenceStore.putBoolean("isDriveConnected", true)
        PreferenceStore.putString("password", "1234")
    }

    /**
     * The flag is passed as the first argument of scheduleSync; the delete steps pass true.
     */
    private fun sync(interrupt: Boolean = false) {
        SyncServiceWorker.scheduleSync(interrupt, true)
        val wm = WorkManager.getInstance(context)
        idleUntil("sync") { wm.getWorkInfosForUniqueWork("cloudSync").get().all { it.state.isFinished } }
        // single() also fails if more than one WorkInfo exists under "cloudSync", not just when
        // the run did not succeed.
        assertEquals(WorkInfo.State.SUCCEEDED, wm.getWorkInfosForUniqueWork("cloudSync").get().single().state)
    }

    private fun cloudFiles() = CloudSyncManager.listCloudFiles(CloudSyncManager.getDriveService(email))

    /** A vault file: the 246-byte cover, the password header, then the content. */
    private fun vaultFile(folder: Folder, name: String, content: String): FileInfo {
        val file = java.io.File(StorageUtils.getImportantDirPath(), "enc-$name").apply { parentFile!!.mkdirs() }
        file.outputStream().use {
            // The cover bytes are 0..245 rather than zeros, so the later copyOf(246) comparison
            // proves the cover itself survived the round trip.
            it.write(ByteArray(246) { i -> i.toByte() })
            Crypto.writePasswordHeader(it, Crypto.getString(context, 1).toByteArray())
            it.write(content.toByteArray())
        }
        val row = FileInfo(folder.id, name, file.name, file.path, 0, null, file.length())
        row.id = FileDatabase.fileDao.insertFiles(listOf(row))[0]
        return row
    }

    @After
    fun tearDown() {
        // Work left by the test goes with it.
        WorkManager.getInstance(context).cancelAllWork().result.get()
        // Pruning removes finished work records, so the next test's queries see only its own
        // entries.
        WorkManager.getInstance(context).pruneWork().result.get()
        // So do PreferenceStore's preferences.
        listOf("cloudPause", "isWifiOnly", "isDriveConnected").forEach { PreferenceStore.putBoolean(it, false) }
        PreferenceStore.putString("cloudEmail", null)
        PreferenceStore.setQuotaActive(false)
        server.stop()
        folder.deleteRecursively()
    }

    /**
     * Polls up to 20 s, running the main looper's pending tasks and sleeping 20 ms each round; it
     * fails with "timed out: " plus the given label.
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun syncUploadsDeletesAndRestoresIntoAFreshVault() {
        signIn()
        val trip = Folder("Trip", 0).also { FileDatabase.fileDao.saveFolder(it) }
        val kept = vaultFile(trip, "a.jpg", "first photo")
        val gone = vaultFile(trip, "b.jpg", "second photo")
        val keptBytes = java.io.File(kept.filePath).readBytes()
        sync()
        assertEquals(setOf("enc-a.jpg", "enc-b.jpg"), cloudFiles().map { it.name }.toSet())
        // Each cloud file's description is JSON whose "fileName" holds the original name, which is
        // what a restore can rebuild the row from.
        assertEquals("a.jpg", JSONObject(cloudFiles().first { it.name == "enc-a.jpg" }.description).getString("fileName"))

        // Deleted here, deleted in the cloud.
        FileDatabase.fileDao.moveFileToTrash(FileDatabase.fileDao.getFileById(gone.id))
        sync(interrupt = true)
        // A list rather than a set, so a leftover duplicate of enc-a.jpg would also fail.
        assertEquals(listOf("enc-a.jpg"), cloudFiles().map { it.name })

        // A fresh vault on the same account gets the kept file back, in its folder.
        FileDatabase.database.close()
        FileDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        context.deleteDatabase("files_db")
        // Wiping the stored files and the Drive service leaves nothing local, so the next sync can
        // only rebuild from the cloud.
        java.io.File(StorageUtils.getImportantDirPath()).listFiles()!!.forEach { it.deleteRecursively() }
        CloudSyncManager.resetDriveService()
        sync()
        val restored = FileDatabase.fileDao.getAllFiles().single()
        assertEquals("a.jpg", restored.originalName)
        assertEquals("Trip", FileDatabase.fileDao.getFolderById(restored.folderId)!!.getOrigFolderName())
        // The same bytes, with this vault's password header written again at offset 246.
        val bytes = java.io.File(restored.filePath).readBytes()
        // The header length is measured by writing a header into a byte stream, so the content
        // offset is 246 plus that length rather than a fixed number.
        val header = java.io.ByteArrayOutputStream().also { Crypto.writePasswordHeader(it, Crypto.getString(context, 1).toByteArray()) }.size()
        assertArrayEquals(keptBytes.copyOf(246), bytes.copyOf(246))
        assertEquals("first photo", String(bytes, 246 + header, bytes.size - 246 - header))
        assertEquals(keptBytes.size, bytes.size)
        assertEquals("1234", Crypto.readPasswordFromFile(context, java.io.File(restored.filePath)))
        // An empty backup table means no download or upload remains pending after the restore.
        assertTrue(FileDatabase.backupDao.getAll().isEmpty())
    }

    @Test
    fun freeQuotaStopsUploadsAtFortyAndDeletesGoInBatchesOfHundred() {
        signIn()
        val trip = Folder("Trip", 0).also { FileDatabase.fileDao.saveFolder(it) }
        // 101 files: more than the 40-file free limit, and one more than a 100-file delete batch.
        val files = (1..101).map { vaultFile(trip, "f$it.jpg", "photo $it") }
        sync()
        // Without quota, only 40 files go up, and nextFile still returns one of the other 61.
        assertEquals(40, cloudFiles().size)
        assertTrue(FileDatabase.backupDao.nextFile() != null)

        // Quota time (set by this test, never by the store) lifts the limit.
        PreferenceStore.setQuotaActive(true)
        sync()
        // With the quota active, the same queue finishes: 40 + 61 = 101.
        assertEquals(101, cloudFiles().size)

        // 101 deletes: the stand-in, as Drive, refuses a batch of more than 100.
        files.forEach { FileDatabase.fileDao.moveFileToTrash(FileDatabase.fileDao.getFileById(it.id)) }
        // Deleting 101 files needs at least two batches, one of 100 and one of 1; one oversize
        // batch would be refused.
        sync(interrupt = true)
        assertEquals(0, cloudFiles().size)
        assertTrue(FileDatabase.backupDao.getAll().isEmpty())
    }

    @Test
    fun settingsWifiOnlyPauseUpgradeAndDisconnect() {
        signIn()
        val activity = Robolectric.buildActivity(CloudActivity::class.java).setup().get()
        val wm = WorkManager.getInstance(context)
        // The second switch turns on wifi-only and re-enqueues the sync work with an UNMETERED
        // network constraint.
        activity.findViewById<View>(R.id.cloudSecondSwitch).performClick()
        assertTrue(PreferenceStore.getBoolean("isWifiOnly"))
        val work = wm.getWorkInfosForUniqueWork("cloudSync").get().single()
        assertEquals(NetworkType.UNMETERED, work.constraints.requiredNetworkType)

        // The first switch pauses syncing, which cancels the queued work and shows sync_cancelled
        // in the status.
        activity.findViewById<View>(R.id.cloudFirstSwitch).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(WorkInfo.State.CANCELLED, wm.getWorkInfosForUniqueWork("cloudSync").get().single().state)
        assertEquals(activity.getString(R.string.sync_cancelled), activity.findViewById<TextView>(R.id.cloudStatus).text.toString())

        // The store answers unpaid: the quota stays.
        activity.findViewById<View>(R.id.cloudFirstButton).performClick()
        assertFalse(PreferenceStore.hasActiveQuota())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cloudFirstButton).visibility)

        // Disconnect asks for confirmation. After it, the "driveLogout" work must succeed, clear
        // both preferences, open StartCloudActivity and drop the DRIVE_APPDATA grant.
        activity.findViewById<View>(R.id.cloudSecondButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil("sign-out") { wm.getWorkInfosForUniqueWork("driveLogout").get().singleOrNull()?.state == WorkInfo.State.SUCCEEDED }
        assertFalse(PreferenceStore.getBoolean("isDriveConnected"))
        assertEquals(null, PreferenceStore.getString("cloudEmail"))
        assertEquals(StartCloudActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(GoogleSignIn.hasPermissions(GoogleSignInAccount.fromAccount(Account(email, "com.google")), Scope(DriveScopes.DRIVE_APPDATA)))
    }

    @Test
    fun connectPicksTheAccountSignsInAndOpensTheSettings() {
        val activity = Robolectric.buildActivity(StartCloudActivity::class.java).setup().get()
        // detailButton opens the account picker for a result; answering with KEY_ACCOUNT_NAME
        // picks this account.
        activity.findViewById<View>(R.id.detailButton).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email))
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // The sign-in screen's own intent is returned as its result data, which the app then reads
        // the signed-in account from.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent)
        // The start screen finishes once it has stored the connection and opened the settings.
        idleUntil("settings screen") { activity.isFinishing }

        assertEquals(CloudActivity::class.java.name, shadowOf(activity).peekNextStartedActivity().component!!.className)
        assertEquals(email, PreferenceStore.getString("cloudEmail"))
        assertTrue(PreferenceStore.getBoolean("isDriveConnected"))
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("cloudSync").get()
        // Connecting enqueues exactly one "cloudSync" work entry.
        assertEquals(1, work.size)
    }
}
