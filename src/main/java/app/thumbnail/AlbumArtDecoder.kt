/*
 * Decodes the picture embedded in a media source into a Glide bitmap resource. For each decode,
 * the factory makes a new MediaMetadataRetriever. The data source attaches the model to that
 * retriever, and the picture bytes it returns are decoded with BitmapFactory and wrapped for the
 * bitmap pool. The companion's create wires in EncryptedFileLoader, so on that path the model must
 * be a FileInfo.
 */
package app.thumbnail

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Build
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import java.io.IOException

class AlbumArtDecoder(bitmapPool: BitmapPool, dataLoader: RetrieverDataSource, factory: RetrieverFactory) :
    ResourceDecoder<Any, Bitmap> {
    private val bitmapPool: BitmapPool

    private val initializer: RetrieverDataSource
    private val factory: RetrieverFactory

    /**
     * Uses the shared defaultFactory, which holds no state and only builds a new retriever per
     * call, so sharing it between decoders is harmless.
     */
    constructor(bitmapPool: BitmapPool, dataLoader: RetrieverDataSource) : this(
        bitmapPool,
        dataLoader,
        defaultFactory
    )

    init {
        this.bitmapPool = bitmapPool
        this.initializer = dataLoader
        this.factory = factory
    }

    /**
     * Accepts every model, so a model that does not fit only shows up inside decode, as an
     * IOException.
     */
    override fun handles(data: Any, options: Options): Boolean {
        return true
    }

    @Throws(IOException::class)
    override fun decode(resource: Any, width: Int, height: Int, options: Options): Resource<Bitmap>? {
        // A new retriever for each call, released in the finally block whether decoding succeeds
        // or throws.
        val retriever = factory.createRetriever()

        val frame: Bitmap
        try {
            initializer.loadSource(retriever, resource)
            // A missing embedded picture or undecodable bytes make the !! throw; the catch turns
            // that into an IOException. The width and height arguments are not used, so the bitmap
            // keeps its full size.
            val rawData = retriever.embeddedPicture!!
            frame = BitmapFactory.decodeByteArray(rawData, 0, rawData.size)!!
        } catch (e: Exception) {
            throw IOException(e)
        } finally {
            if (Build.VERSION.SDK_INT >= 29) {
                retriever.release()
            } else {
                retriever.release()
            }
        }

        return BitmapResource.obtain(frame, bitmapPool)
    }

    class RetrieverFactory {
        fun createRetriever(): MediaMetadataRetriever {
            return MediaMetadataRetriever()
        }
    }

    companion object {
        private val defaultFactory = RetrieverFactory()

        fun create(pool: BitmapPool): ResourceDecoder<Any, Bitmap> {
            return AlbumArtDecoder(pool, EncryptedFileLoader())
        }
    }
}
