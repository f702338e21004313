/*
 * Opens a URL string with an HTTP GET, connects at once and wraps the live HttpURLConnection in an
 * HttpUrlResponse for the caller to read and close.
 */
package download;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpOpener implements Opener {
    @Override
    public HttpResponse open(String httpUrl) throws IOException {
        URL url = new URL(httpUrl);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("GET");
        connection.connect();

        return new HttpUrlResponse(connection);
    }
}
