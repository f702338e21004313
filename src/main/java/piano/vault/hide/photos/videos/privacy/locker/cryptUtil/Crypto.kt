/*
 * Builds Tink primitives and uses them to write and read the vault's encrypted file format. Two
 * primitives are built once, when the object is first used, from keyset JSON returned by the
 * native getString: a streaming AEAD for file bodies and an AEAD for the password. A file starts
 * with a placeholder image (246 bytes by the skip offsets), then an optional 200-byte password
 * header, then the streaming ciphertext. createEncryptedOutput writes that layout, and the open
 * and read methods skip exactly those lengths. Every stream and header uses the UTF-8 bytes of
 * getString id 1 as associated data.
 */
package piano.vault.hide.photos.videos.privacy.locker.cryptUtil

import java.io.FileInputStream
import java.nio.channels.SeekableByteChannel

object Crypto {

    /**
     * Native functions, marked synchronized so calls from different threads run one at a time.
     */
    @Synchronized
    external fun getString(context: android.content.Context?, id: Int): String

    @Synchronized
    external fun encodeToken(context: android.content.Context, string: String): String

    @Synchronized
    external fun decodeToken(context: android.content.Context, string: String): String?

    private val streamingTemplate: com.google.crypto.tink.StreamingAead

    private val passwordTemplate: com.google.crypto.tink.Aead

    init {
        // If reading or converting the keyset fails, the error is logged and !! then throws, so
        // the object cannot be initialized.
        streamingTemplate = try {
            com.google.crypto.tink.CleartextKeysetHandle.read(
                com.google.crypto.tink.JsonKeysetReader.withString(
                    getString(
                        piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication.instance,
                        0
                    )
                )
            ).getPrimitive(com.google.crypto.tink.StreamingAead::class.java)
        } catch (e: java.lang.Exception) {
            logging.AppLogger.e(e, "Streaming keyTemplate init failed")
            null
        }!!

        passwordTemplate = try {
            com.google.crypto.tink.CleartextKeysetHandle.read(
                com.google.crypto.tink.JsonKeysetReader.withString(
                    getString(
                        piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication.instance,
                        2
                    )
                )
            ).getPrimitive(com.google.crypto.tink.Aead::class.java)
        } catch (e: java.lang.Exception) {
            logging.AppLogger.e(e, "password keyTemplate init failed")
            null
        }!!
    }

    /**
     * Needs one read() to return exactly 200 bytes, otherwise checkArgument throws. It then keeps
     * the bytes up to the position findPasswordEnd gives for the newline and decrypts them with
     * embedKey as associated data.
     */
    private fun readPassword(inputStream: java.io.InputStream, embedKey: ByteArray): String {
        val buffer = ByteArray(200)

        val n = inputStream.read(buffer)

        com.google.common.base.Preconditions.checkArgument(n == 200, "Password not found")

        val bytes = buffer.copyOf(
            utils.AppUtils.findPasswordEnd(
                buffer,
                '\n'
            )
        )

        return String(
            passwordTemplate.decrypt(bytes, embedKey)!!,
            Charsets.UTF_8
        )
    }

    // Encrypts the password into a fixed 200-byte header terminated by a newline.
    fun encryptPassword(password: String, embedKey: ByteArray): ByteArray {
        // Example: a 60-byte ciphertext fills bytes 0–59 and the newline goes at byte 60. Bytes
        // 61–199 stay zero, which is why readPassword cuts at the newline.
        val enc = passwordTemplate.encrypt(password.toByteArray(Charsets.UTF_8), embedKey)
        val output = ByteArray(200)
        java.lang.System.arraycopy(enc, 0, output, 0, enc.size)
        output[enc.size] = '\n'.code.toByte()
        return output
    }

    @Throws(java.io.FileNotFoundException::class)
    fun openEncryptedChannel(context: android.content.Context?, file: java.io.File?): SeekableByteChannel {
        // The file's channel is wrapped in OffsetFileChannel before decryption; on any failure the
        // stream is closed and the error is rethrown wrapped in Exception.
        val inputStream = java.io.FileInputStream(file)

        try {
            val keyData = getString(context, 1).toByteArray(Charsets.UTF_8)

            return streamingTemplate
                .newSeekableDecryptingChannel(
                    app.vault.datasource.OffsetFileChannel(inputStream.channel),
                    keyData
                )!!
        } catch (e: java.lang.Exception) {
            io.Closeables.closeQuietly(inputStream)
            throw java.lang.Exception(e)
        }
    }

    /**
     * If size() fails, one byte is read and the position is restored before size() is retried. If
     * that also fails, the first exception is rethrown wrapped.
     */
    fun getChannelSize(channel: SeekableByteChannel): Long {
        return try {
            channel.size()
        } catch (e: Exception) {
            try {
                // Reading one byte lets the channel determine its size.
                val pos = channel.position()
                channel.read(java.nio.ByteBuffer.wrap(ByteArray(1)))
                channel.position(pos)
                channel.size()
            } catch (e1: Exception) {
                throw java.lang.Exception(e)
            }
        }
    }

    fun openDecryptedStream(
        context: android.content.Context?,
        file: java.io.File?,
        passwordFile: Boolean
    ): java.io.InputStream {
        val inputStream = java.io.FileInputStream(file)
        // Skips the placeholder image and, for password files, the 200-byte password header.
        val toSkip = (if (passwordFile) 446 else 246).toLong()
        try {
            // skip() may return fewer bytes than asked; checkArgument then throws, and the catch
            // closes the stream and rethrows.
            com.google.common.base.Preconditions.checkArgument(inputStream.skip(toSkip) == toSkip, "Invalid file content")
            val keyData = getString(context, 1).toByteArray(Charsets.UTF_8)
            return streamingTemplate.newDecryptingStream(inputStream, keyData)!!
        } catch (e: java.lang.Exception) {
            io.Closeables.closeQuietly(inputStream)
            throw java.lang.Exception(e)
        }
    }

    fun createEncryptedOutput(
        context: android.content.Context,
        file: java.io.File?,
        passwordFile: Boolean
    ): java.io.OutputStream {
        val outputStream = java.io.FileOutputStream(file)
        try {
            // The image goes first, because both readers skip a fixed 246 bytes before any
            // encrypted data.
            val imageStream = context.assets.open("file_placeholder.webp")
            io.Closeables.copyStream(imageStream, outputStream)
            io.Closeables.closeQuietly(imageStream)
            val keyData = getString(context, 1).toByteArray(Charsets.UTF_8)
            // The header is written before the encrypting stream wraps the output, so it sits
            // outside the streaming ciphertext at offset 246.
            if (passwordFile) writePasswordHeader(outputStream, keyData)

            return streamingTemplate
                .newEncryptingStream(
                    outputStream,
                    keyData
                )!!
        } catch (e: Exception) {
            // On failure the partly written file's stream is closed before the wrapped error is
            // rethrown.
            io.Closeables.closeOutputQuietly(outputStream)
            throw java.lang.Exception(e)
        }
    }

    @kotlin.jvm.Throws(java.io.IOException::class)
    fun writePasswordHeader(outputStream: java.io.OutputStream, embedKey: ByteArray) {
        // Reads the stored "password" preference; !! throws if it is missing.
        val password = piano.vault.hide.photos.videos.privacy.locker.setting.other.PreferenceStore.getString("password")!!
        outputStream.write(encryptPassword(password, embedKey))
    }

    @kotlin.jvm.Throws(java.lang.Exception::class)
    fun readPasswordFromFile(context: android.content.Context?, file: java.io.File?): String {
        // Uses the same id-1 bytes that createEncryptedOutput passed to writePasswordHeader, so
        // the header's associated data matches.
        val keyData = getString(context, 1).toByteArray(Charsets.UTF_8)
        val inputStream = FileInputStream(file)
        try {
            // The password header follows the placeholder image.
            val toSkip = 246
            if (inputStream.skip(toSkip.toLong()) != toSkip.toLong()) {
                error("Invalid file content")
            }
            return readPassword(inputStream, keyData)
        } finally {
            io.Closeables.closeQuietly(inputStream)
        }
    }

}
