package app.thumbnail

import android.media.MediaMetadataRetriever

/** Sets a retriever's data source from a decoder's model (e.g. a vault FileInfo). */
interface RetrieverDataSource {
    fun loadSource(retriever: MediaMetadataRetriever, data: Any)
}
