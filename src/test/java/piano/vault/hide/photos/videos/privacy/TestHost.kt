package piano.vault.hide.photos.videos.privacy

import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.lifecycle.LifecycleRegistry
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import piano.vault.hide.photos.videos.privacy.locker.setting.other.ForegroundTracker
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication

/**
 * The host's part that Robolectric leaves out: shared storage, the main process's name, the
 * manifest's content providers, and a fresh process: Robolectric gives each test a new Application but keeps the statics, so the
 * app-wide foreground tracker would still count the earlier tests' activities.
 */
object TestHost {
    fun start() {
        ShadowEnvironment.addExternalDir("sdcard")
        val tracker = ForegroundTracker.getInstance()
        for ((name, value) in listOf("registry" to LifecycleRegistry(tracker), "startedCount" to 0,
                "resumedCount" to 0, "paused" to true, "stopped" to true)) {
            ForegroundTracker::class.java.getDeclaredField(name).apply { isAccessible = true }.set(tracker, value)
        }
        ForegroundTracker.init()
        MyApplication.instance.observeAppLifecycle()
        // Android names the main process after the package; WorkManager runs work only there.
        val context = RuntimeEnvironment.getApplication()
        context.applicationInfo.processName = context.packageName
        // The providers' initializers keep process-wide singletons (WorkManager, androidx-startup),
        // which would still hold an earlier test's Application: cleared, as in a new process.
        for ((type, name) in listOf(WorkManagerImpl::class.java to "sDefaultInstance",
                WorkManagerImpl::class.java to "sDelegatedInstance", AppInitializer::class.java to "sInstance")) {
            type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
        val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS)
        for (provider in info.providers.orEmpty()) {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
        }
    }
}
