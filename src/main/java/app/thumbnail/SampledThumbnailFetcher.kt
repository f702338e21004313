/*
 * Produces a reduced-size thumbnail bitmap for a key. It looks up the file record by id and
 * decodes the file's decrypted stream in two passes: the first reads only the dimensions, and the
 * second decodes using a power-of-two inSampleSize computed from them. Either the bitmap or the
 * exception is passed to the Glide callback. Requested sizes that are zero or negative become 200
 * before any of this.
 */
package app.thumbnail

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import logging.AppLogger
import piano.vault.hide.photos.videos.privacy.locker.cryptUtil.Crypto
import piano.vault.hide.photos.videos.privacy.locker.safeDatabase.FileDatabase
import piano.vault.hide.photos.videos.privacy.locker.setting.other.MyApplication
import size.ThumbnailKey
import io.Closeables
import java.io.File

class SampledThumbnailFetcher(private val thumbInfo: ThumbnailKey, width: Int, height: Int) :
    DataFetcher<Bitmap> {
    private val width: Int
    private val height: Int

    init {
        // Replacing zero or negative sizes keeps the sample-size loop working against a positive
        // target.
        this.width = if (width <= 0) 200 else width
        this.height = if (height <= 0) 200 else height
    }

    override fun getDataClass(): Class<Bitmap> {
        return Bitmap::class.java
    }

    override fun cleanup() {
    }

    /**
     * Worked example: a 4000x3000 image requested at 200x200 has halves 2000x1500. The loop
     * doubles 1→2→4→8 and stops when 1500/8=187 drops below 200. The result is 8, which decodes to
     * 500x375, still at least the requested size.
     */
    fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // An image already within the target, or one whose bounds were not read, keeps
        // inSampleSize 1.
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    override fun cancel() {
        // not cancellable
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
        try {
            // A missing record is thrown here so that it goes through the same failure path as
            // decode errors.
            val fileInfo = FileDatabase.fileDao.getFileById(thumbInfo.id)
            if (fileInfo == null) {
                throw IllegalStateException(
                    String.format(
                        "file information not available for id->%s",
                        thumbInfo.id
                    )
                )
            }

            val source = File(fileInfo.filePath)

            callback.onDataReady(decodeSampledBitmap(MyApplication.instance, source))
        } catch (e: Exception) {
            // Every exception is logged and passed to onLoadFailed, so loadData never throws to
            // Glide.
            AppLogger.d(e, "decrypt error: ")
            callback.onLoadFailed(e)
        }
    }

    fun decodeSampledBitmap(context: Context, file: File): Bitmap? {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        // Find out actual file dimensions
        val stream = Crypto.openDecryptedStream(context, file, true)

        BitmapFactory.decodeStream(stream, null, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, width, height)
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        Closeables.closeQuietly(stream)

        val sampledStream = Crypto.openDecryptedStream(context, file, true)
        try {
            // The finally block closes the second stream even when decoding throws.
            return BitmapFactory.decodeStream(sampledStream, null, options)
        } finally {
            Closeables.closeQuietly(sampledStream)
        }
    }
}
