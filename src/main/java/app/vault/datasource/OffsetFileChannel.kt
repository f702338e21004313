/*
 * Presents a FileChannel whose byte 0 is byte 446 of the wrapped channel, so callers see only the
 * content after that prefix. Every call that takes an absolute position (position, read, write,
 * lock, map, transferFrom and transferTo) adds the offset before passing it to the wrapped
 * channel. position() and size() subtract the offset on the way back. Relative reads and writes
 * are passed through as they are, and they land at the shifted place because the wrapped channel's
 * own position is the one that moves.
 */
package app.vault.datasource

import java.io.IOException
import java.nio.ByteBuffer
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.nio.channels.FileLock
import java.nio.channels.ReadableByteChannel
import java.nio.channels.WritableByteChannel

// Wraps a channel so that absolute positions and sizes are shifted by a fixed 446-byte offset
class OffsetFileChannel(private val channel: FileChannel) : FileChannel() {
    /**
     * The offset is the same for every instance. A wrapped file shorter than 446 bytes makes
     * size() negative.
     */
    private val offset: Long = 446

    override fun read(dst: ByteBuffer): Int {
        return channel.read(dst)
    }

    override fun write(src: ByteBuffer): Int =
        channel.write(src)

    override fun position(): Long {
        return channel.position() - offset
    }

    override fun read(dsts: Array<ByteBuffer>, offset: Int, length: Int): Long =
        channel.read(dsts, offset, length)

    override fun truncate(size: Long): FileChannel =
        channel.truncate(size)

    override fun write(srcs: Array<ByteBuffer>, offset: Int, length: Int): Long =
        channel.write(srcs, offset, length)

    /**
     * For example, position(0) moves the wrapped channel to 446, and a later position() call
     * reports 0 again.
     */
    override fun position(newPosition: Long): FileChannel =
        channel.position(newPosition + offset)

    override fun read(dst: ByteBuffer, position: Long): Int =
        channel.read(dst, position + offset)

    override fun write(src: ByteBuffer, position: Long): Int =
        channel.write(src, position + offset)

    override fun force(metaData: Boolean) =
        channel.force(metaData)

    /**
     * Closing this wrapper also closes the wrapped channel.
     */
    public override fun implCloseChannel() =
        channel.close()

    override fun lock(position: Long, size: Long, shared: Boolean): FileLock =
        channel.lock(position + offset, size, shared)

    override fun map(mode: FileChannel.MapMode, position: Long, size: Long): MappedByteBuffer =
        channel.map(mode, position + offset, size)

    override fun size(): Long =
        channel.size() - offset

    override fun transferFrom(src: ReadableByteChannel, position: Long, count: Long): Long =
        channel.transferFrom(src, position + offset, count)

    override fun transferTo(position: Long, count: Long, target: WritableByteChannel): Long {
        return channel.transferTo(position + offset, count, target)
    }

    override fun tryLock(position: Long, size: Long, shared: Boolean): FileLock =
        channel.tryLock(position + offset, size, shared)
}
