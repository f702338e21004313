package media

import android.net.Uri
import android.provider.MediaStore

/** The MediaStore collection of a chooser's media type: 0 images, 1 videos, any other the files table. */
object MediaUriProvider {
    fun contentUriFor(mediaType: Int): Uri = when (mediaType) {
        0 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        1 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else -> MediaStore.Files.getContentUri("external")
    }
}
