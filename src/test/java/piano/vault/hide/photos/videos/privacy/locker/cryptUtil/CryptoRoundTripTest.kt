package piano.vault.hide.photos.videos.privacy.locker.cryptUtil

import android.content.Context
import android.content.ContextWrapper
import androidx.preference.PreferenceManager
import java.io.File
import java.nio.ByteBuffer
import kotlin.random.Random
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication

/** Encrypts a stream into the vault layout through Crypto (Tink over the libPiano stand-in) and reads it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CryptoRoundTripTest {
    @Test
    fun roundTrip() {
        // MyApplication loads libPiano; Crypto reads its keysets through MyApplication.instance.
        val context: Context = RuntimeEnvironment.getApplication()
        val app = MyApplication()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
            .apply { isAccessible = true }.invoke(app, context)
        MyApplication.instance = app
        app.initCrypto()
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("password", "C-E-G").commit()

        val data = Random(7).nextBytes(100_000)
        val file = File(context.filesDir, "vault.locked")
        Crypto.createEncryptedOutput(context, file, true).use { it.write(data) }

        val placeholder = context.assets.open("file_placeholder.webp").use { it.readBytes() }
        assertEquals(246, placeholder.size)
        assertArrayEquals(placeholder, file.readBytes().copyOf(246))
        assertEquals("C-E-G", Crypto.readPasswordFromFile(context, file))
        assertArrayEquals(data, Crypto.openDecryptedStream(context, file, true).use { it.readBytes() })

        Crypto.openEncryptedChannel(context, file).use { channel ->
            assertEquals(data.size.toLong(), Crypto.getChannelSize(channel))
            channel.position(60_000)
            val part = ByteBuffer.allocate(1000)
            while (part.hasRemaining() && channel.read(part) > 0) Unit
            assertArrayEquals(data.copyOfRange(60_000, 61_000), part.array())
        }
        assertEquals("42", Crypto.decodeToken(context, Crypto.encodeToken(context, "42")))
    }
}
