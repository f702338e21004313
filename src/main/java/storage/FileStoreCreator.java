package storage;

import java.io.File;
import java.io.IOException;

/**
 * Makes the FileStore that a download writes to; supportSeek tells whether it can seek.
 */
public interface FileStoreCreator {
    boolean supportSeek();
    FileStore create(File file) throws IOException;
}
