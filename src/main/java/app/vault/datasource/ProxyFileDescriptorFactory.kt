/*
 * Builds a read-only file descriptor whose bytes are read through an encrypted channel that Crypto
 * opens on a stored file, served by StorageManager's proxy descriptor callbacks. Each descriptor
 * gets its own HandlerThread, named after the file's encryptName, and the callback answers size
 * and read requests on that thread from one channel. Releasing the descriptor closes the channel
 * and stops the thread, and a failure during setup does the same cleanup and returns null.
 */
package app.vault.datasource

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.ParcelFileDescriptor
import android.os.ProxyFileDescriptorCallback
import android.os.storage.StorageManager
import app.file.db.FileInfo
import java.io.File
import java.nio.ByteBuffer
import java.nio.channels.SeekableByteChannel
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import io.Closeables

object ProxyFileDescriptorFactory {
    private class ProxyFileCallback(
        private val channel: SeekableByteChannel,
        private val file: File,
        private val thread: HandlerThread
    ) : ProxyFileDescriptorCallback() {
        /**
         * Falls back to the stored file's length on disk when Crypto cannot report the channel
         * size.
         */
        override fun onGetSize(): Long =
            try {
                Crypto.getChannelSize(channel)
            } catch (e: Exception) {
                file.length()
            }

        override fun onRead(offset: Long, size: Int, data: ByteArray): Int {
            return try {
                // Each request carries an absolute offset, so the channel is repositioned first. A
                // request at offset 4096 reads from position 4096, whatever the previous read left
                // behind.
                channel.position(offset)
                val dst = ByteBuffer.wrap(data, 0, size)
                channel.read(dst)
            } catch (e: Exception) {
                -1
            }
        }

        override fun onRelease() {
            Closeables.closeQuietly(channel)
            thread.quitSafely()
        }
    }

    fun openProxyDescriptor(fileInfo: FileInfo, context: Context): ParcelFileDescriptor? {
        // These are declared outside the try so that the catch can release whatever was created
        // before the failure.
        var startedThread: HandlerThread? = null
        var openedChannel: SeekableByteChannel? = null
        return try {
            val thread = HandlerThread(fileInfo.encryptName).apply { start() }
            startedThread = thread
            val handler = Handler(thread.looper)
            val storage = androidx.core.content.ContextCompat.getSystemService(context, StorageManager::class.java)!!
            val file = File(fileInfo.filePath)
            val channel = Crypto.openEncryptedChannel(context, file)
            openedChannel = channel
            val callback = ProxyFileCallback(channel, file, thread)
            storage.openProxyFileDescriptor(ParcelFileDescriptor.MODE_READ_ONLY, callback, handler)
        } catch (e: Exception) {
            openedChannel?.let { Closeables.closeQuietly(it) }
            startedThread?.quitSafely()
            null
        }
    }
}
