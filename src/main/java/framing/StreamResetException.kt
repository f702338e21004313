package framing

import java.io.IOException

/**
 * Thrown when a stream was reset with [errorCode].
 */
class StreamResetException(
    val errorCode: ErrorCode // Must not be null.
) : IOException("stream was reset: $errorCode")
