/*
 * Shows text in a font taken from FontCache. setFont first cancels any earlier load and applies
 * the font's typeface at once if it is already loaded. It then loads the typeface in a coroutine
 * and applies it on the main thread.
 */
package app.fonts.view

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.torritor.font.FontCache
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.Threads

class CustomFontTextView(context: Context) : AppCompatTextView(context) {

    /**
     * Load started by the last setFont call, or null after cancelFontLoad.
     */
    private var job: Job? = null

    fun cancelFontLoad() {
        job?.cancel()
        job = null

        typeface = null
    }

    fun setFont(font: FontCache.Font) {
        cancelFontLoad()

        val fontCache = FontCache.INSTANCE.get(context)
        typeface = fontCache.getLoadedFont(font)?.typeface
        job = scope.launch {
            val typeface = fontCache.getTypeface(font)
            Threads.runOnMainThread { setTypeface(typeface) }
        }
    }

    companion object {
        /**
         * One scope shared by every instance; no dispatcher is given, so the loads run on
         * Dispatchers.Default.
         */
        private val scope = CoroutineScope(CoroutineName("CustomFontTextView"))
    }
}
