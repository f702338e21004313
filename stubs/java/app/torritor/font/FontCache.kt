// Stand-in for the launcher host's app.torritor.font.FontCache (its code can't be had here): only
// the members this app calls, written from its callers. A font is a font file; its typeface is
// loaded once and kept.
package app.torritor.font

import android.content.Context
import android.graphics.Typeface
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FontCache private constructor() {

    private val loadedFonts = ConcurrentHashMap<Font, LoadedFont>()

    fun getLoadedFont(font: Font): LoadedFont? = loadedFonts[font]

    // Null when the file can't be read as a font.
    suspend fun getTypeface(font: Font): Typeface? = withContext(Dispatchers.IO) {
        loadedFonts.getOrPut(font) {
            LoadedFont(runCatching { Typeface.createFromFile(font.path) }.getOrNull())
        }.typeface
    }

    data class Font(val path: String)

    class LoadedFont(val typeface: Typeface?)

    class Instance {
        private val fontCache = FontCache()

        fun get(context: Context): FontCache = fontCache
    }

    companion object {
        @JvmField
        val INSTANCE = Instance()
    }
}
