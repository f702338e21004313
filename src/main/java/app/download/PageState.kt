package app.download

import android.graphics.Bitmap

/** What a tab shows: its address, host, title and favicon; fileName names its saved page icon. */
class PageState {
    var url: String? = null
    var host: String? = null
    var title: String? = null
    var icon: Bitmap? = null
    var fileName: String? = null

    /** The favicon under the name the tab list reads. */
    val favicon: Bitmap? get() = icon
}
