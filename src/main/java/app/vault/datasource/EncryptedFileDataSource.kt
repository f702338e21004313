package app.vault.datasource

import android.content.Context
import android.net.Uri
import android.system.ErrnoException
import android.system.OsConstants
import app.file.db.FileInfo
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.SeekableByteChannel
import kotlin.math.min
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication

/**
 * Streams the decrypted content of fileInfo's file. open() opens a new channel for each call and
 * close() releases it, so each open() must be paired with close().
 */
class EncryptedFileDataSource(private val fileInfo: FileInfo) : androidx.media3.datasource.BaseDataSource(false) {
    private var uri: Uri? = null

    private var channel: SeekableByteChannel? = null

    private var opened = false
    private var bytesRemaining: Long = 0

    override fun getUri(): Uri? = uri

    @Throws(SourceException::class)
    override fun open(dataSpec: androidx.media3.datasource.DataSpec): Long {
        uri = dataSpec.uri
        transferInitializing(dataSpec)

        val context = MyApplication.instance
        channel = opener.openChannel(context, fileInfo)
        val total = try {
            // The channel is positioned at the start offset before the length is worked out, so
            // reads begin at dataSpec.position.
            channel!!.position(dataSpec.position)
            val requested = dataSpec.length
            // An unset length (-1) is taken from the decrypted size, or the stored file size as fallback
            if (requested == -1L) {
                try {
                    // Counts from the start offset: a decrypted size of 1000 with a start of 200
                    // leaves 800 bytes.
                    Crypto.getChannelSize(channel!!) - dataSpec.position
                } catch (e: Exception) {
                    fileInfo.fileSize
                }
            } else requested
        } catch (e: IOException) {
            throw SourceException(e, 2000)
        }
        bytesRemaining = total
        // A start past the end gives a negative total, which is rejected with code 2008.
        if (bytesRemaining < 0) throw SourceException(null, null, 2008)
        // Set only after every step has succeeded, so close() calls transferEnded() only for an open that
        // completed.
        opened = true
        transferStarted(dataSpec)
        return bytesRemaining
    }

    @Throws(SourceException::class)
    override fun read(buffer: ByteArray, offset: Int, readLength: Int): Int {
        if (readLength == 0) return 0
        if (bytesRemaining == 0L) return -1 // end of input

        return try {
            // Never asks for more than remains. The result fits in an Int because readLength is an
            // Int.
            val bytesToRead = min(bytesRemaining, readLength.toLong()).toInt()
            val dst = ByteBuffer.wrap(buffer, offset, bytesToRead)
            val read = channel!!.read(dst)
            // Only positive counts are subtracted. A -1 from the channel is passed back as end of
            // input.
            if (read > 0) {
                bytesRemaining -= read
                bytesTransferred(read)
            }
            read
        } catch (e: IOException) {
            throw SourceException(e, 2000)
        }
    }

    @Throws(SourceException::class)
    override fun close() {
        uri = null
        try {
            channel?.close()
        } catch (e: IOException) {
            throw SourceException(e, 2000)
        } finally {
            // Runs even when close throws, so a second close() finds no channel and does not call
            // transferEnded() again.
            channel = null
            if (opened) {
                opened = false
                transferEnded()
            }
        }
    }

    internal object ErrnoChecker {
        fun isPermissionDenied(t: Throwable?): Boolean =
            t is ErrnoException && t.errno == OsConstants.EACCES
    }

    internal class ChannelOpener {
        @Throws(SourceException::class)
        fun openChannel(context: Context, fileInfo: FileInfo): SeekableByteChannel {
            return try {
                Crypto.openEncryptedChannel(context, File(fileInfo.filePath))
            } catch (e: FileNotFoundException) {
                // EACCES behind the FileNotFoundException means the file exists but cannot be
                // read, so it gets 2006 instead of 2005.
                val code = if (ErrnoChecker.isPermissionDenied(e.cause)) {
                    2006
                } else {
                    2005
                }
                throw SourceException(e, code)
            } catch (e: SecurityException) {
                throw SourceException(e, 2006)
            } catch (e: Exception) {
                throw SourceException(e, 2000)
            }
        }
    }

    class SourceException : androidx.media3.datasource.DataSourceException {
        constructor(cause: Throwable, errorCode: Int) : super(cause, errorCode)
        constructor(message: String?, cause: Throwable?, errorCode: Int) : super(message, cause, errorCode)
    }

    companion object {
        private val opener = ChannelOpener()
    }
}
