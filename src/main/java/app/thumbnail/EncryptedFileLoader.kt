/*
 * Connects a MediaMetadataRetriever to a file through the channel returned by
 * Crypto.openEncryptedChannel, so the retriever reads through that channel instead of the raw
 * file. The anonymous MediaDataSource maps the retriever's size, positioned-read and close calls
 * onto the channel.
 */
package app.thumbnail

import android.media.MediaDataSource
import android.media.MediaMetadataRetriever
import app.file.db.FileInfo
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import io.Closeables
import java.io.File
import java.io.FileNotFoundException
import java.nio.ByteBuffer

class EncryptedFileLoader : RetrieverDataSource {
    @Throws(FileNotFoundException::class)
    override fun loadSource(retriever: MediaMetadataRetriever, data: Any) {
        // The cast throws ClassCastException for any model that is not a FileInfo; AlbumArtDecoder
        // rethrows that as an IOException.
        setFileSource(retriever, data as FileInfo)
    }

    @Throws(FileNotFoundException::class)
    fun setFileSource(retriever: MediaMetadataRetriever, data: FileInfo) {
        val file = File(data.filePath)

        // The channel stays open after this method returns and is closed only through the data
        // source's close.
        val channel = Crypto.openEncryptedChannel(MyApplication.instance, file)
        retriever.setDataSource(object : MediaDataSource() {
            override fun close() {
                Closeables.close(channel)
            }

            // If the channel cannot report its size, the on-disk file length is used instead.
            override fun getSize(): Long {
                return try {
                    channel.size()
                } catch (e: Exception) {
                    file.length()
                }
            }

            // Seek and read must stay together because the channel's position is shared between
            // calls. Any failure returns -1, which MediaDataSource treats as end of stream.
            override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
                try {
                    channel.position(position)
                    val out = ByteBuffer.wrap(buffer, offset, size)

                    return channel.read(out)
                } catch (e: Exception) {
                    return -1
                }
            }
        })
    }
}
