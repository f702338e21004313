package framing

import java.io.IOException
import okhttp3.internal.http2.ErrorCode

/**
 * Thrown when a stream was reset with [errorCode].
 */
class StreamResetException(
    val errorCode: ErrorCode // Must not be null.
) : IOException("stream was reset: $errorCode")
