/*
 * Chooses a fetcher for each ThumbnailKey by its type field. handles accepts only types 0, 1 and
 * 2. Both branches key the load on ObjectKey(info), so Glide's cache identity relies on
 * ThumbnailKey's equals and hashCode.
 */
package app.thumbnail

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoader.LoadData
import com.bumptech.glide.signature.ObjectKey
import size.ThumbnailKey

class ThumbnailModelLoader : ModelLoader<ThumbnailKey, Bitmap> {
    override fun handles(model: ThumbnailKey): Boolean {
        return isSupported(model)
    }

    override fun buildLoadData(
        model: ThumbnailKey,
        width: Int,
        height: Int,
        options: Options
    ): LoadData<Bitmap>? {
        return createLoadData(model, width, height, options)
    }

    fun createLoadData(
        info: ThumbnailKey, width: Int, height: Int,
        options: Options
    ): LoadData<Bitmap> {
        // Type 0 entries are decoded directly; the others go through a media retriever
        if (info.type == 0) {
            return LoadData<Bitmap>(
                ObjectKey(info),
                SampledThumbnailFetcher(info, width, height)
            )
        } else {
            // Every non-zero type lands here, including types that handles would reject if
            // createLoadData is called directly.
            return LoadData<Bitmap>(
                ObjectKey(info),
                VideoFrameFetcher(info, width, height, options)
            )
        }
    }

    open fun isSupported(thumb: ThumbnailKey): Boolean {
        return thumb.type == 0 || thumb.type == 1 || thumb.type == 2
    }
}
