package app.thumbnail

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.io.IOException

/**
 * Decodes one frame of a video, read through the data loader, scaled to fit the requested size.
 */
class VideoFrameDecoder(private val bitmapPool: BitmapPool, private val initializer: RetrieverDataSource) :
    ResourceDecoder<Any, Bitmap> {

    override fun handles(data: Any, options: Options): Boolean {
        return true
    }

    @Throws(IOException::class)
    override fun decode(resource: Any, width: Int, height: Int, options: Options): Resource<Bitmap>? {
        val retriever = MediaMetadataRetriever()
        val frame: Bitmap
        try {
            initializer.loadSource(retriever, resource)
            // A frame near the start; without a size the frame keeps the video's own size.
            frame = if (width > 0 && height > 0) {
                retriever.getScaledFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height)
            } else {
                retriever.getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            }!!
        } catch (e: Exception) {
            throw IOException(e)
        } finally {
            retriever.release()
        }
        return BitmapResource.obtain(frame, bitmapPool)
    }

    companion object {
        fun create(pool: BitmapPool): ResourceDecoder<Any, Bitmap> {
            return VideoFrameDecoder(pool, EncryptedFileLoader())
        }
    }
}
