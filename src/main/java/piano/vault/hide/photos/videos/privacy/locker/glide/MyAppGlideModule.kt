/*
 * Registers custom Glide components when Glide initializes: loaders that turn DrawableSource
 * models into Drawables and ThumbnailKey models into Bitmaps, plus a Bitmap encoder.
 */
package piano.vault.hide.photos.videos.privacy.locker.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

import com.bumptech.glide.module.AppGlideModule

import size.ThumbnailKey

import drawablesource.DrawableSource
import drawablesource.DrawableSourceLoaderFactory

import thumbnail.BitmapEncoder
import app.thumbnail.ThumbnailLoaderFactory

class MyAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // prepend places these loaders ahead of the ones already registered, so Glide tries them
        // first for these model types.
        registry.prepend(DrawableSource::class.java, Drawable::class.java, DrawableSourceLoaderFactory())
        registry.prepend(ThumbnailKey::class.java, Bitmap::class.java, ThumbnailLoaderFactory())
        // append places this encoder after any Bitmap encoders already registered.
        registry.append(Bitmap::class.java, BitmapEncoder())
    }
}
