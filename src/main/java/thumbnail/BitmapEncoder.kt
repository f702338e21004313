package thumbnail

import android.graphics.Bitmap
import com.bumptech.glide.load.EncodeStrategy
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceEncoder
import com.bumptech.glide.load.engine.Resource
import java.io.File
import java.io.FileOutputStream

/** Writes a decoded bitmap to Glide's disk cache as a JPEG. */
class BitmapEncoder : ResourceEncoder<Bitmap> {
    override fun getEncodeStrategy(options: Options): EncodeStrategy = EncodeStrategy.TRANSFORMED

    override fun encode(data: Resource<Bitmap>, file: File, options: Options): Boolean {
        return try {
            FileOutputStream(file).use { data.get().compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            false
        }
    }
}
