/*
 * Declares callbacks for events on numbered streams: incoming request or response headers, data
 * and resets, with the Boolean results going back to the caller. NO_OP returns true from every
 * Boolean callback and ignores resets.
 */
package framing

import okhttp3.internal.http2.ErrorCode
import okio.BufferedSource

internal interface StreamListener {
    fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean

    fun onResponseHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean

    fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean

    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        /** Accepts every stream and discards incoming data. */
        @JvmField
        val NO_OP: StreamListener = object : StreamListener {
            override fun onData(streamId: Int, source: BufferedSource, length: Int, inFinished: Boolean): Boolean {
                // Skipping exactly length bytes moves the source past this payload; without it
                // those bytes would still be there for the next read.
                source.skip(length.toLong())
                return true
            }

            override fun onResponseHeaders(streamId: Int, responseHeaders: List<*>, inFinished: Boolean): Boolean {
                return true
            }

            override fun onRequestHeaders(streamId: Int, requestHeaders: List<*>): Boolean {
                return true
            }

            override fun onReset(streamId: Int, errorCode: ErrorCode) {
            }
        }
    }
}
