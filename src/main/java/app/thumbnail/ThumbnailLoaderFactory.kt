/*
 * Gives Glide a ThumbnailKey-to-Bitmap loader. Each build returns a new ThumbnailModelLoader,
 * which keeps no state, so teardown has nothing to free.
 */
package app.thumbnail

import android.graphics.Bitmap
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import size.ThumbnailKey

class ThumbnailLoaderFactory : ModelLoaderFactory<ThumbnailKey, Bitmap> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ThumbnailKey, Bitmap> {
        return ThumbnailModelLoader()
    }

    override fun teardown() {
        // Nothing to release.
    }
}
