// Waits in src/test/pending until BrowserDatabase.kt is in the build (it needs MyApplication, a static
// ErrorReporter.report and BrowserUtils); then it moves to src/test/java/app/data. It passed there with
// those three in place.
package app.data

import android.os.Looper
import androidx.lifecycle.LiveData
import app.home.shortcut.Bookmark
import app.home.shortcut.HomeShortcut
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import piano.vault.hide.photos.videos.privacy.locker.browser.database.BrowserDatabase
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrowserDatabaseTest {
    private val dao = BrowserDatabase.getDatabase(RuntimeEnvironment.getApplication())!!.browserDao()

    // Room refuses queries on the main thread, which is the test's thread here.
    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    private fun <T> firstValue(liveData: LiveData<T>): T {
        var value: T? = null
        liveData.observeForever { value = it }
        val end = System.currentTimeMillis() + 10_000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return value!!
    }

    @Test
    fun historyAndBookmarkReadBack_adHostsSeeded() {
        background { dao.insertHistory(Bookmark("Example", "https://example.com/")) }
        background { dao.insertBookmark(HomeShortcut("Docs", "https://docs.example.com/", "ic_globe", null, null)) }

        val history = firstValue(dao.getHistory())
        assertEquals(listOf("https://example.com/"), history.map { it.url })
        assertEquals("Example", history[0].title)
        assertTrue(background { dao.isBookmarked("https://docs.example.com/") })
        assertTrue(firstValue(dao.observeShortcuts()).any { it.title == "Docs" })

        // the hosts asset is loaded on a thread of its own once the database is created
        val end = System.currentTimeMillis() + 10_000
        while (!background { dao.isAdHost("doubleclick.net") } && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(background { dao.isAdHost("doubleclick.net") })
        assertTrue(background { dao.isAdHost("googlesyndication.com") })
    }
}
