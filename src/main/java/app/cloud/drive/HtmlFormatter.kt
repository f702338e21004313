package app.cloud.drive

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** Turns the app's HTML-marked strings (bold, underline, links, line breaks) into styled text. */
object HtmlFormatter {

    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    fun format(html: String): Spanned = fromHtml(html)

    fun toHtml(html: String): Spanned = fromHtml(html)
}
