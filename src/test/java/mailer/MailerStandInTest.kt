package mailer

import java.net.URL
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The recovery mailer stand-in keeps the code of each GET, as the recovery screen sends it. */
class MailerStandInTest {
    private val mailer = MailerStandIn()

    @After
    fun stop() = mailer.stop()

    @Test
    fun keepsTheCodeOfEachMail() {
        val port = mailer.start(0)
        val email = URLEncoder.encode("owner@example.com", "UTF-8")
        val url = "http://127.0.0.1:$port/email/index_gallery.php?email=$email&password=12345"

        val reply = URL(url).readText()

        assertEquals("", reply)
        assertEquals("12345", mailer.lastCodeFor("owner@example.com"))
        assertNull(mailer.lastCodeFor("other@example.com"))
    }
}
