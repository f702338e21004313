package piano.vault.hide.photos.videos.privacy.locker.cloudSync

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.AppOpsManager
import android.content.Intent
import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.cloud.drive.CloudSyncManager
import drive.DriveStandInServer
import java.nio.file.Files
import java.util.concurrent.Executors
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.activity.CloudActivity
import piano.vault.hide.photos.videos.privacy.locker.cloudSync.activity.StartCloudActivity
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore

/** Google Drive backup: connect, background sync against the Drive stand-in server, the settings screen. */
@RunWith(RobolectricTestRunner::class)
class CloudSyncJobTest {
    private val email = "owner@example.com"
    private val context get() = RuntimeEnvironment.getApplication()
    private lateinit var folder: java.io.File
    private lateinit var server: DriveStandInServer

    @Before
    fun setUp() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        folder = Files.createTempDirectory("drive").toFile()
        server = DriveStandInServer(folder, 18473)
        shadowOf(AccountManager.get(context)).addAccount(Account(email, "com.google"))
        // All-files access, which the cloud screens ask for.
        ShadowEnvironment.addExternalDir("sdcard")
        val uid = context.applicationInfo.uid
        shadowOf(context.packageManager).setPackagesForUid(uid, context.packageName)
        shadowOf(context.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, context.packageName, AppOpsManager.MODE_ALLOWED)
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(context, Configuration.Builder().setDefaultProcessName(android.app.Application.getProcessName()).setExecutor(Executors.newSingleThreadExecutor()).build())
        }
        CloudSyncManager.resetDriveService()
    }

    @After
    fun tearDown() {
        server.stop()
        folder.deleteRecursively()
    }

    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue("timed out: $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun connectPicksTheAccountSignsInAndOpensTheSettings() {
        val activity = Robolectric.buildActivity(StartCloudActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(piano.vault.hide.photos.videos.privacy.R.id.detailButton).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, email))
        val signIn = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, signIn.intent)
        idleUntil("settings screen") { activity.isFinishing }

        assertEquals(CloudActivity::class.java.name, shadowOf(activity).peekNextStartedActivity().component!!.className)
        assertEquals(email, PreferenceStore.getString("cloudEmail"))
        assertTrue(PreferenceStore.getBoolean("isDriveConnected"))
        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("cloudSync").get()
        assertEquals(1, work.size)
    }
}
