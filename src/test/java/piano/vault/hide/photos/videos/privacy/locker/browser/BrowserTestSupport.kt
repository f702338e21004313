package piano.vault.hide.photos.videos.privacy.locker.browser

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import piano.vault.hide.photos.videos.privacy.locker.browser.activity.MainBrowserActivity
import piano.vault.hide.photos.videos.privacy.locker.browser.database.BrowserDatabase
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import java.net.InetSocketAddress

/** Pages served on 127.0.0.1: each path answers its bytes. */
class LocalPages(private val pages: Map<String, ByteArray>) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = pages[ex.requestURI.path]
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { ex.responseBody.write(it) }
            ex.close()
        }
        start()
    }
    fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"
    fun stop() = server.stop(0)
}

/** The browser and vault databases are kept in statics; each test starts them on its own files. */
fun forgetDatabases() {
    for (c in listOf(BrowserDatabase::class.java, FileDatabase::class.java)) {
        val f = c.getDeclaredField("instance").apply { isAccessible = true }
        (f.get(null) as? androidx.room.RoomDatabase)?.close()
        f.set(null, null)
    }
}

fun browserRows(sql: String, vararg args: Any?): List<List<String?>> {
    val c = BrowserDatabase.getDatabase(RuntimeEnvironment.getApplication())!!.openHelper.readableDatabase.query(sql, args)
    return c.use { generateSequence { if (it.moveToNext()) (0 until it.columnCount).map(it::getString) else null }.toList() }
}

/** Runs the main looper until cond holds (background threads post back to it). */
fun idleUntil(timeoutMs: Long = 10000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

fun View.descendants(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).descendants() } else emptyList()

inline fun <reified T : View> View.find(): List<T> = descendants().filterIsInstance<T>()

/** The browser opened on [url], as the app's own start of it (MainBrowserActivity with its "url" extra) does. */
fun openBrowser(url: String): MainBrowserActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), MainBrowserActivity::class.java).putExtra("url", url)
    return Robolectric.buildActivity(MainBrowserActivity::class.java, intent).setup().get()
}
