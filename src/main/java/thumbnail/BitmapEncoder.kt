package thumbnail

import android.graphics.Bitmap
import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import java.io.File
import java.io.FileOutputStream

/** Writes a fetched bitmap (source data) to Glide's disk cache as a JPEG. */
class BitmapEncoder : Encoder<Bitmap> {
    override fun encode(data: Bitmap, file: File, options: Options): Boolean {
        return try {
            FileOutputStream(file).use { data.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            false
        }
    }
}
