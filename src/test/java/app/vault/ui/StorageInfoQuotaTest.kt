package app.vault.ui

import android.app.Activity
import app.torritor.TorritorApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore
import premium.PremiumManager

/**
 * The free cloud quota: 40 files, unless quota time is active; the store's upgrade answers unpaid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TorritorApp::class)
class StorageInfoQuotaTest {

    @Test
    fun uploadsStopAtFortyFilesWithoutQuotaTime() {
        PreferenceStore.setQuotaActive(false)
        assertFalse(StorageInfo(39).isWarning)
        assertFalse(StorageInfo(39).hasQuota())
        assertTrue(StorageInfo(40).isWarning)
        assertTrue(StorageInfo(40).hasQuota())

        // The store answers unpaid: asking for the upgrade changes nothing.
        var purchased = false
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PremiumManager.openUpgrade(activity) { purchased = true }
        assertFalse(purchased)
        assertTrue(StorageInfo(45).hasQuota())

        // Quota time set by this test's own call lifts the limit, still with a warning.
        PreferenceStore.setQuotaActive(true)
        assertTrue(StorageInfo(45).isWarning)
        assertFalse(StorageInfo(45).hasQuota())
        assertEquals(6, PreferenceStore.getQuotaDaysLeft())
        PreferenceStore.setQuotaActive(false)
    }
}
