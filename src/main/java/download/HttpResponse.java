/*
 * Closeable handle on a fetched response exposing its body stream, file name, MIME type and
 * success flag.
 */
package download;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface HttpResponse extends Closeable {
    InputStream openStream() throws IOException;

    String getFileName();

    String getMimeType();

    boolean isSuccessful();
}
