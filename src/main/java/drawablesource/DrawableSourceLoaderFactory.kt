/*
 * Lets Glide load a DrawableSource. The factory builds a loader that accepts every model; its
 * fetcher looks up the resource synchronously through the app-wide context and passes the
 * Drawable, or a failure, straight to Glide's callback.
 */
package drawablesource

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import app.torritor.TorritorApp

/** Loads a DrawableSource through ContextCompat. */
class DrawableSourceLoaderFactory : ModelLoaderFactory<DrawableSource, Drawable> {
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<DrawableSource, Drawable> {
        return object : ModelLoader<DrawableSource, Drawable> {
            override fun handles(model: DrawableSource): Boolean = true

            override fun buildLoadData(
                model: DrawableSource, width: Int, height: Int, options: Options
            ): ModelLoader.LoadData<Drawable> {
                // ObjectKey relies on DrawableSource's data-class equality, so two sources with
                // the same resId share one cache key.
                return ModelLoader.LoadData(ObjectKey(model), object : DataFetcher<Drawable> {
                    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Drawable>) {
                        // The lookup finishes before loadData returns, so there is nothing left to
                        // cancel or release afterwards.
                        val context: Context = TorritorApp.context
                        val drawable = ContextCompat.getDrawable(context, model.resId)
                        if (drawable != null) {
                            callback.onDataReady(drawable)
                        } else {
                            // A null drawable is reported as a failed load instead of delivering
                            // nothing, so Glide can show its error placeholder.
                            callback.onLoadFailed(IllegalStateException("no drawable for ${model.resId}"))
                        }
                    }

                    override fun cleanup() {}
                    override fun cancel() {}
                    override fun getDataClass(): Class<Drawable> = Drawable::class.java
                    // LOCAL tells Glide the data came from the device rather than over the
                    // network.
                    override fun getDataSource(): DataSource = DataSource.LOCAL
                })
            }
        }
    }

    /**
     * The factory holds no state, so there is nothing to tear down.
     */
    override fun teardown() {}
}
