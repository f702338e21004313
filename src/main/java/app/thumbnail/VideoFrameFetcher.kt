/*
 * Loads a thumbnail for non-image keys. It looks up the file record, picks a decoder by key type,
 * decodes with Glide's shared bitmap pool, and passes the bitmap to the callback. A missing
 * record, a null resource or a null bitmap becomes an exception, which the callback receives as a
 * failure.
 */
package app.thumbnail

import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.data.DataFetcher
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import size.ThumbnailKey

class VideoFrameFetcher(
    private val thumbInfo: ThumbnailKey, private val width: Int,
    private val height: Int, private val options: Options
) : DataFetcher<Bitmap> {
    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    override fun cleanup() {
    }

    override fun cancel() {
        // not cancellable
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        try {
            val fileInfo = FileDatabase.fileDao.getFileById(thumbInfo.id)
                ?: throw IllegalStateException(String.format("file information not available for id->%s", thumbInfo.id))

            // Takes the pool from the Glide singleton, so the resource's bitmap belongs to the
            // app-wide pool.
            val pool = Glide.get(MyApplication.instance).bitmapPool
            val decoder: ResourceDecoder<Any, Bitmap>
            // Type 2 entries carry their artwork as an embedded picture
            if (thumbInfo.type == 2) {
                decoder = AlbumArtDecoder.create(pool)
            } else {
                // Every type other than 2, in practice type 1 given handles, uses
                // VideoFrameDecoder.
                decoder = VideoFrameDecoder.create(pool)
            }

            val frame = decoder.decode(fileInfo, width, height, options)
            if (frame != null) {
                val bitmap = frame.get()
                if (bitmap != null) {
                    callback.onDataReady(bitmap)
                    return
                }
            }

            // Reached when the decoder returns no resource or an empty one. The throw lands in the
            // catch below, so the callback gets exactly one failure.
            throw IllegalStateException("NULL video frame not allowed")
        } catch (e: Exception) {
            callback.onLoadFailed(e)
        }
    }
}
