/*
 * Supplies a java.io.File to callers through one accessor.
 */
package download;

import java.io.File;

public interface FileProvider2 {
    File getFile();
}
