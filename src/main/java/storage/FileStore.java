/*
 * Interface for a writable, seekable file that can be resized, synced to disk and closed, with
 * each operation able to throw IOException.
 */
package storage;

import java.io.IOException;

public interface FileStore {
    void setLength(long newLength) throws IOException;
    void sync() throws IOException;
    void seek(long position) throws IOException;
    void close() throws IOException;
    void write(byte[] buffer, int offset, int length) throws IOException;
}
