package size

/**
 * Glide model of a vault file's thumbnail: the file's id and its media type (0 image, 1 video,
 * 2 audio). Equal keys share one cache entry.
 */
data class ThumbnailKey(val id: Long, val type: Int)
