package jsbridge

import android.webkit.JavascriptInterface
import kotlinx.coroutines.channels.Channel
import java.util.Collections

/**
 * The page's bridge, added to each tab as "AndroidJs". The script that WebViewHelper runs on the
 * page hands over the page's image links; a message (a JSON text) goes on to the tab's channel.
 */
class JavascriptBridge(private val events: Channel<String>) {

    @JavascriptInterface
    fun postMessage(message: String?) {
        if (message != null) events.trySend(message)
    }

    /** Called by the page's script with the image addresses it found, as a JSON array. */
    @JavascriptInterface
    fun onImageLinks(json: String?) {
        val links = org.json.JSONArray(json ?: "[]")
        imageLinks.clear()
        for (i in 0 until links.length()) links.optString(i).takeIf { it.isNotBlank() }?.let(imageLinks::add)
    }

    companion object {
        /** The image links of the page last shown, in page order, without repeats. */
        val imageLinks: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())
    }
}
