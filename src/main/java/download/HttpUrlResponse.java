/*
 * Turns an HttpURLConnection into the app's HttpResponse. The stream, name and MIME type are read
 * straight from the connection, and close ends it, so no method should be used after close.
 */
package download;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The HttpResponse of an open HttpURLConnection; close disconnects it.
 */
public class HttpUrlResponse implements HttpResponse {
    private final HttpURLConnection connection;

    public HttpUrlResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public InputStream openStream() throws IOException {
        return connection.getInputStream();
    }

    /**
     * The file name of the Content-Disposition header, else the last segment of the URL's path.
     */
    @Override
    public String getFileName() {
        // Example: the header attachment; filename="a b.jpg"; size=3 is cut after filename= and at
        // the first ';', then the quotes are removed, which gives a b.jpg. Without the header, a
        // path such as /files/x.zip gives x.zip, and a path ending in '/' gives an empty name.
        String disposition = connection.getHeaderField("Content-Disposition");
        if (disposition != null) {
            int index = disposition.indexOf("filename=");
            if (index >= 0) {
                String name = disposition.substring(index + "filename=".length());
                int end = name.indexOf(';');
                if (end >= 0) {
                    name = name.substring(0, end);
                }
                return name.replace("\"", "").trim();
            }
        }
        String path = connection.getURL().getPath();
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public String getMimeType() {
        return connection.getContentType();
    }

    @Override
    public boolean isSuccessful() {
        try {
            // A 2xx status counts as success; a connection that fails while the status is read
            // counts as failure rather than throwing.
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void close() {
        connection.disconnect();
    }
}
