/*
 * Wraps commons-io IOUtils in static methods so Java and Kotlin callers can share one set of
 * names. All seven close methods route to closeQuietly, which accepts null and swallows the
 * IOException from close. The copy, read and write helpers pass straight through and let their IO
 * errors propagate.
 */
package io

import java.io.Closeable
import java.io.InputStream
import java.io.OutputStream
import java.net.ServerSocket
import java.net.Socket
import java.nio.charset.Charset
import org.apache.commons.io.IOUtils

/** Stream helpers over commons-io, under the names the callers use; closing never throws. */
object Closeables {
    @JvmStatic
    fun close(closeable: Closeable?) = IOUtils.closeQuietly(closeable)

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) = IOUtils.closeQuietly(closeable)

    @JvmStatic
    fun closeInput(input: InputStream?) = IOUtils.closeQuietly(input)

    @JvmStatic
    fun closeOutput(output: OutputStream?) = IOUtils.closeQuietly(output)

    @JvmStatic
    fun closeOutputQuietly(output: OutputStream?) = IOUtils.closeQuietly(output)

    @JvmStatic
    fun closeSocket(socket: Socket?) = IOUtils.closeQuietly(socket)

    @JvmStatic
    fun closeServer(server: ServerSocket?) = IOUtils.closeQuietly(server)

    /**
     * copyLarge counts bytes as a Long, so a copy over 2 GB still reports its size without
     * overflowing an Int.
     */
    @JvmStatic
    fun copyStream(input: InputStream, output: OutputStream): Long = IOUtils.copyLarge(input, output)

    @JvmStatic
    fun readAll(input: InputStream, charset: Charset): String = IOUtils.toString(input, charset)

    @JvmStatic
    fun writeAll(text: String, output: OutputStream, charset: Charset) = IOUtils.write(text, output, charset)
}
