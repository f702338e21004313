package app.testing

import android.app.AppOpsManager
import android.os.Looper
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import app.vault.ui.PermissionHelper
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import android.os.Process
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import piano.vault.hide.photos.videos.privacy.TestHost
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase

/** All-files access (MANAGE_EXTERNAL_STORAGE) as the settings screen grants it. */
fun grantAllFilesAccess() {
    val app = RuntimeEnvironment.getApplication()
    ShadowEnvironment.addExternalDir("primary")
    shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
    shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
}

private val instanceField = FileDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }

/** Points the shared vault database at [db]; null makes the next access open files_db afresh. */
fun setVault(db: FileDatabase?) = instanceField.set(null, db)

/** Runs the main looper until [done] holds (work on IO threads posts back to it), at most 20 s. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The host's start (shared storage, process name, the manifest's providers, which start WorkManager). */
fun installStartupProvider() = TestHost.start()

/** What the host start, PianoActivity's unlock and the home's storage request leave behind: the vault database
 *  open, the passcode "1234", the vault folders made and the default albums seeded. */
fun openUnlockedVault() {
    TestHost.start()
    grantAllFilesAccess()
    setVault(null)
    FileDatabase.getInstance(RuntimeEnvironment.getApplication())
    PreferenceStore.putString("password", "1234")
    PermissionHelper.requestPermissions(null, null, null, null, PermissionHelper.storagePermission)
    idleUntil { FileDatabase.fileDao.getFolderByType(2) != null }
}

fun closeVault() {
    FileDatabase.database.close()
    setVault(null)
}

/** The row at [position] of a list, laid out on a large screen. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY)); layout(0, 0, 1000, 4000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}
