/*
 * Implements FileStore over a RandomAccessFile, sending writes through a BufferedOutputStream
 * built on the same file descriptor. Both objects share one descriptor and file pointer, so
 * buffered bytes are flushed before seek and sync. That makes them land at the position where they
 * were written and reach the disk. RandomAccessFileFactory creates these stores and reports that
 * they support seeking.
 */
package storage;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class RandomAccessFileStore implements FileStore {
    public final RandomAccessFile file;
    public final FileDescriptor fileDescriptor;
    public final BufferedOutputStream output;

    public RandomAccessFileStore(File target) throws IOException {
        // Mode "rw" creates the file if it does not exist.
        file = new RandomAccessFile(target, "rw");
        fileDescriptor = file.getFD();
        // The stream writes at the RandomAccessFile's current pointer because they share the
        // descriptor.
        output = new BufferedOutputStream(new FileOutputStream(file.getFD()));
    }

    @Override
    public void setLength(long newLength) throws IOException {
        file.setLength(newLength);
    }

    @Override
    public void sync() throws IOException {
        output.flush();
        // The application buffer is emptied first so that FileDescriptor.sync can force those
        // bytes to the device too.
        fileDescriptor.sync();
    }

    @Override
    public void seek(long position) throws IOException {
        // Without this flush, pending bytes would be written after the seek, at the new position.
        output.flush();
        file.seek(position);
    }

    @Override
    public void close() throws IOException {
        // The stream is closed first so its buffer is flushed before the file is closed.
        output.close();
        file.close();
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException {
        output.write(buffer, offset, length);
    }

    public static class RandomAccessFileFactory implements FileStoreCreator {
        @Override
        public boolean supportSeek() {
            return true;
        }

        @Override
        public FileStore create(File dir) throws IOException {
            return new RandomAccessFileStore(dir);
        }
    }
}
